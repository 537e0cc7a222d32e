/*
 * Drains the wrapped reader once into a direct ByteBuffer and hands that same buffer back on every
 * call, rewound to the start.
 */
package unnamed;

import com.github.penfeizhou.animation.io.Reader;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferSource extends ReaderWrapper {
    public ByteBuffer buffer = null;

    public ByteBufferSource(Reader reader) {
        super(reader);
    }

    /**
     * Only the first call reads: it takes every available byte, copies them into the direct buffer
     * and flips it so the limit equals the byte count. Later calls skip the read, and rewind puts
     * the position back to 0 so each caller reads from the beginning.
     */
    public final ByteBuffer toByteBuffer() {
        if (this.buffer == null) {
            int available = available();
            byte[] data = new byte[available];
            read(data, 0, data.length);
            buffer = ByteBuffer.allocateDirect(data.length);
            buffer.put(data);
            ((Buffer) buffer).flip();
        }
        ((Buffer) buffer).rewind();
        return buffer;
    }
}
