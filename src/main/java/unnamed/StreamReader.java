package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads an image through a buffer for ImageFormatDetector's metadata stripping: the bytes between
 * position and limit are read from source and not yet taken. Running out of bytes where more are
 * needed is an EOFException.
 */
public final class StreamReader {
    public InputStream source;
    public byte[] buffer;
    public int position;
    public int limit;

    /** Starts with nothing buffered, at [position]. */
    public StreamReader(int position) {
        this.position = position;
        this.limit = position;
    }

    /** Reads the next bytes of source into the buffer from its start. */
    public void fillBuffer() throws IOException {
        int read = source.read(buffer, 0, buffer.length);
        if (read <= 0) {
            throw new EOFException();
        }
        position = 0;
        limit = read;
    }

    public int readUnsignedByte() throws IOException {
        if (position == limit) {
            fillBuffer();
        }
        return buffer[position++] & 0xff;
    }

    /** The next count bytes. */
    public byte[] readBytes(int count) throws IOException {
        byte[] bytes = new byte[count];
        int done = 0;
        while (done < count) {
            if (position == limit) {
                fillBuffer();
            }
            int n = Math.min(count - done, limit - position);
            System.arraycopy(buffer, position, bytes, done, n);
            position += n;
            done += n;
        }
        return bytes;
    }

    /** Writes the next count bytes to output, or skips them when output is null. */
    public void transferBytes(long count, OutputStream output) throws IOException {
        while (count > 0) {
            if (position == limit) {
                fillBuffer();
            }
            int n = (int) Math.min(count, limit - position);
            if (output != null) {
                output.write(buffer, position, n);
            }
            position += n;
            count -= n;
        }
    }

    /** Writes every byte left to output, or skips them when output is null. */
    public void copyRemaining(OutputStream output) throws IOException {
        while (true) {
            if (position == limit) {
                int read = source.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    return;
                }
                position = 0;
                limit = read;
            }
            if (output != null) {
                output.write(buffer, position, limit - position);
            }
            position = limit;
        }
    }
}
