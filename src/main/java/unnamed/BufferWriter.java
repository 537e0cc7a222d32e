package unnamed;

import java.nio.ByteBuffer;

/**
 * Writes bytes one at a time into the ByteBuffer that allocate sets up.
 */
public class BufferWriter {
    public Object buffer;

    public void allocate(int size) {
        this.buffer = ByteBuffer.allocate(size);
    }

    public final void writeByte(byte value) {
        ((ByteBuffer) this.buffer).put(value);
    }
}
