/*
 * Writes to a file through a FileOutputStream. On close it flushes, forces the data to the storage
 * device with a descriptor sync, and then closes. Writes and flush pass straight through to the
 * wrapped stream.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SyncedFileOutputStream extends OutputStream {
    public boolean closed;
    public final FileOutputStream stream;

    public SyncedFileOutputStream(File file) throws FileNotFoundException {
        this.closed = false;
        this.stream = new FileOutputStream(file);
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        FileOutputStream fileOutputStream = this.stream;
        // Only the first close does the work; later calls return at once.
        if (this.closed) {
            return;
        }
        this.closed = true;
        flush();
        try {
            // FileDescriptor.sync blocks until the file's buffered bytes reach the device, so the
            // data is on storage once close returns normally.
            fileOutputStream.getFD().sync();
        } catch (IOException e) {
            // A failed sync is only logged, so the underlying stream is still closed. Exceptions
            // from flush or from the final close propagate.
            Logger2.logWarning("Failed to sync file descriptor:", e);
        }
        fileOutputStream.close();
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        this.stream.flush();
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        this.stream.write(i);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) throws IOException {
        this.stream.write(bArr);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        this.stream.write(bArr, i, i2);
    }
}
