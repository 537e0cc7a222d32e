/*
 * Reads lines from a FileInputStream through an 8192-byte buffer and decodes each line with the
 * fixed charset. Bytes from position up to limit are unread. A line ends at '\n', and in the
 * single-buffer path a preceding '\r' is dropped. A line that runs past the buffered bytes is
 * gathered in a TextBufferStream across refills. Every read locks on the source stream, and close
 * nulls the buffer, which later reads detect.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {

    public final Charset charset;  // Charset used for decoding lines
    public byte[] buffer;          // Internal buffer
    public int position;           // Current position in the buffer
    public int limit;              // End position of valid data in the buffer

    public final FileInputStream source;

    public LineReader(FileInputStream inputStream, Charset charset) {
        // Rejects a null charset, and then any charset other than StreamUtils.CHARSET.
        if (charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(StreamUtils.CHARSET)) {
            CollectionFactory.throwIllegalArgumentMessage("Unsupported encoding");
            throw new NullPointerException();
        }
        this.source = inputStream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    public final String readLine() throws IOException {
        synchronized (source) {
            byte[] buf = this.buffer;
            // A null buffer is the closed marker set by close.
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            int start = this.position;
            // Refills when no unread bytes remain; end of stream raises EOFException instead of
            // returning null.
            if (start >= this.limit) {
                int bytesRead = this.source.read(buf, 0, buf.length);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
                start = 0;
                this.position = 0;
                this.limit = bytesRead;
            }

            for (int i = start; i != this.limit; i++) {
                byte[] currentBuf = this.buffer;
                if (currentBuf[i] == 10) {
                    int lineEnd = i;
                    // The position check stops a lookback before the line start. Example: buffer
                    // "ab\r\n" at 0 to 3 finds '\n' at 3 and '\r' at 2, so it returns "ab" and
                    // sets position to 4.
                    if (i != this.position && currentBuf[i - 1] == 13) {
                        lineEnd = i - 1;
                    }
                    String line = new String(currentBuf, this.position, lineEnd - this.position, this.charset.name());
                    this.position = i + 1;
                    return line;
                }
            }

            // Sized for the leftover bytes plus 80 more.
            TextBufferStream textBufferStream = new TextBufferStream(this, this.limit - this.position + 80);
            while (true) {
                byte[] byteArray = this.buffer;
                int pos = this.position;
                textBufferStream.write(byteArray, pos, this.limit - pos);
                // If the read below throws, position is at least limit, so the next call refills
                // instead of copying the same bytes again.
                this.limit = -1;

                byte[] buffer = this.buffer;
                int bytesRead = this.source.read(buffer, 0, buffer.length);
                // End of stream in the middle of a line throws, and the partial line gathered so
                // far is not returned.
                if (bytesRead == -1) {
                    throw new EOFException();
                }

                this.position = 0;
                this.limit = bytesRead;

                for (int i = 0; i != this.limit; i++) {
                    byte[] currentBuf = this.buffer;
                    if (currentBuf[i] == 10) {
                        // Skips an empty write when '\n' is the first byte of the refill.
                        if (i != this.position) {
                            textBufferStream.write(currentBuf, this.position, i - this.position);
                        }
                        this.position = i + 1;
                        return textBufferStream.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.source) {
            // A second close does nothing, because the buffer is already null.
            if (this.buffer != null) {
                this.buffer = null;
                this.source.close();
            }
        }
    }
}
