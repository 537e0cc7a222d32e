package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a chunk's little-endian payload from a buffer.
 */
public final class ChunkReader {
    private static final ThreadLocal<byte[]> SCRATCH = new ThreadLocal<byte[]>() {
        @Override
        protected byte[] initialValue() {
            return new byte[4];
        }
    };

    private final ByteBuffer buffer;

    public ChunkReader(ByteBuffer buffer) {
        this.buffer = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
    }

    /** A four-byte scratch array of the calling thread, for reading small fields. */
    public static byte[] ensureBytes() {
        return SCRATCH.get();
    }

    public int readInt() {
        return buffer.getInt();
    }

    /** Reads up to length bytes into bytes at offset; gives how many were read. */
    public int read(byte[] bytes, int offset, int length) {
        int count = Math.min(length, buffer.remaining());
        buffer.get(bytes, offset, count);
        return count;
    }
}
