/*
 * Parses a GIF graphic control block. It reads and drops a first byte, then stores the packed
 * byte, the delay as an unsigned 16-bit value and the transparent index, and requires a zero
 * terminator.
 */
package unnamed;

import com.github.penfeizhou.animation.gif.io.GifReader;

public final class GifGraphicControlChunk extends GifChunk {
    public byte disposalMethod;
    public int delayTime;
    public int transparentIndex;

    @Override
    public final void parseChunk(GifReader gifReader) throws GifException {
        gifReader.peek();
        // Raw packed-fields byte.
        this.disposalMethod = gifReader.peek();
        this.delayTime = gifReader.readUInt16();
        // Masked to the range 0 to 255 as an unsigned byte.
        this.transparentIndex = gifReader.peek() & 255;
        if (gifReader.peek() == 0) {
            return;
        }
        throw new GifException((byte) 2);
    }
}
