package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** A buffered stream kept across writes: each write retargets it at its new file. */
public final class SwitchableOutput extends BufferedOutputStream {
    public SwitchableOutput(OutputStream out) {
        super(out);
    }

    /** Writes to target from now on, the buffer emptied. */
    public void switchTo(OutputStream target) {
        this.out = target;
        this.count = 0;
    }

    /** Flushes into the current target and closes it; the stream stays usable for the next target. */
    @Override
    public void close() throws IOException {
        try {
            flush();
        } finally {
            out.close();
        }
    }
}
