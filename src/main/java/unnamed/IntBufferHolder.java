/*
 * Owns a reusable IntBuffer, first sized for 10240 ints.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.IntBuffer;

public final class IntBufferHolder implements BufferHolder {
    public IntBuffer buffer;

    public IntBufferHolder() {
        reserve(10240);
    }

    /**
     * A new buffer is allocated only when i exceeds the current capacity; either way the buffer is
     * reset to position 0 and limit i. For example, reserve(100) after construction keeps the
     * 10240-int buffer with limit 100.
     */
    public final void reserve(int i) {
        Buffer buffer2 = this.buffer;
        if (buffer2 == null || i > buffer2.capacity()) {
            this.buffer = IntBuffer.allocate(i);
        }
        ((Buffer) this.buffer).clear();
        ((Buffer) this.buffer).limit(i);
        ((Buffer) this.buffer).position(0);
    }
}
