/*
 * Writes 32-bit ints one byte at a time in either byte order; allocate sets the buffer to
 * big-endian.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteWriter extends BufferWriter {
    @Override
    public final void allocate(int size) {
        super.allocate(size);
        ((ByteBuffer) this.buffer).order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Low byte first: 0x01020304 becomes 04 03 02 01, whatever the buffer's order.
     */
    public final void writeIntLe(int value) {
        writeByte((byte) (value & 0xFF));
        writeByte((byte) ((value >> 8) & 0xFF));
        writeByte((byte) ((value >> 16) & 0xFF));
        writeByte((byte) ((value >> 24) & 0xFF));
    }

    /**
     * High byte first: 0x01020304 becomes 01 02 03 04.
     */
    public final void writeIntBe(int value) {
        writeByte((byte) ((value >> 24) & 0xFF));
        writeByte((byte) ((value >> 16) & 0xFF));
        writeByte((byte) ((value >> 8) & 0xFF));
        writeByte((byte) (value & 0xFF));
    }
}
