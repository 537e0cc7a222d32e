package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** The new base file of an IndexFiles: closing it writes it through to the disk. */
public final class AtomicOutput extends FileOutputStream {
    private boolean closed;

    public AtomicOutput(File file) throws FileNotFoundException {
        super(file);
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        try {
            flush();
            getFD().sync();
        } finally {
            super.close();
        }
    }
}
