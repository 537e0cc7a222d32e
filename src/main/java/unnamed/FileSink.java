/*
 * Okio Sink that writes a Buffer's bytes to a FileOutputStream one segment at a time. write drains
 * up to byteCount bytes from the head of the buffer, checks the Timeout before each segment, and
 * advances the segment position while shrinking the buffer size. Fully consumed segments go back
 * to the pool. Checked exceptions from the stream are rethrown unchanged through rethrow rather
 * than wrapped.
 */
package unnamed;

import okio.Timeout;
import okio.Buffer;
import okio.Sink;
import java.io.FileOutputStream;

public final class FileSink implements Sink {
    public final FileOutputStream stream;
    public final Timeout timeout;

    public FileSink(FileOutputStream stream, Timeout timeout) {
        this.stream = stream;
        this.timeout = timeout;
    }

    @Override
    public final void write(Buffer buffer3, long byteCount) {
        try {
            // Validates byteCount against the buffer size before any byte is written.
            CommonUtils2.checkOffsetAndCount(buffer3.size, 0L, byteCount);
            while (byteCount > 0) {
                this.timeout.throwIfReached();
                ByteSegment byteSegment = buffer3.head;
                byteSegment.getClass();
                // Writes at most the readable bytes of the head segment: asking for 8192 bytes
                // when 100 are readable writes 100 and loops for the rest.
                int min = (int) Math.min(byteCount, byteSegment.limit - byteSegment.pos);
                this.stream.write(byteSegment.data, byteSegment.pos, min);
                int i = byteSegment.pos + min;
                byteSegment.pos = i;
                long count = min;
                byteCount -= count;
                buffer3.size -= count;
                // A drained segment is unlinked before it is recycled, so the next pass reads the
                // following segment.
                if (i == byteSegment.limit) {
                    buffer3.head = byteSegment.pop();
                    BufferPool.recycle(byteSegment);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final void close() {
        try {
            this.stream.close();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void flush() {
        try {
            this.stream.flush();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final String toString() {
        return "sink(" + this.stream + ")";
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
