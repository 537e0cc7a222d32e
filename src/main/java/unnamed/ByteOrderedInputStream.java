/*
 * Counts in readPosition the bytes its DataInputStream actually delivers, through both read
 * methods and skipFully, so it tracks how far the stream has been consumed.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream while counting how far it has read, in readPosition.
 */
public class ByteOrderedInputStream extends InputStream {
    public final DataInputStream stream;
    public int readPosition;

    public ByteOrderedInputStream(InputStream inputStream) {
        this.stream = new DataInputStream(inputStream);
    }

    public ByteOrderedInputStream(byte[] bytes) {
        this(new ByteArrayInputStream(bytes));
    }

    @Override
    public int read() throws IOException {
        int value = stream.read();
        if (value >= 0) {
            readPosition++;
        }
        return value;
    }

    @Override
    public int read(byte[] bytes, int offset, int length) throws IOException {
        int count = stream.read(bytes, offset, length);
        if (count > 0) {
            readPosition += count;
        }
        return count;
    }

    /** Skips exactly count bytes, or throws EOFException when the stream ends first. */
    public void skipFully(int count) throws IOException {
        int skipped = 0;
        while (skipped < count) {
            int step = (int) stream.skip(count - skipped);
            // skip can return 0 before the end, so one byte is read to tell a stall from the end
            // and counted as skipped; count 5 with skips of 3 then 0 goes 3, 4, then 5.
            if (step <= 0) {
                if (stream.read() < 0) {
                    throw new EOFException("Reached EOF while skipping " + count + " bytes.");
                }
                step = 1;
            }
            skipped += step;
        }
        // Added after the loop only, so an EOFException leaves readPosition unchanged.
        readPosition += skipped;
    }
}
