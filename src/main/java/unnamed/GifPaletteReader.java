/*
 * Reads a GIF colour table into packed ints: the constructor sizes colors, and receive fills every
 * slot with three bytes from the reader per entry.
 */
package unnamed;

import com.github.penfeizhou.animation.gif.decode.Block;
import com.github.penfeizhou.animation.gif.io.GifReader;

public final class GifPaletteReader implements Block {
    public final int[] colors;

    public GifPaletteReader(int i) {
      this.colors = new int[i];
    }

    @Override
    public final void receive(GifReader gifReader) {
      int i = 0;
        while (true) {
          int[] iArr = this.colors;
          if (i >= iArr.length) {
            return;
          }
          // Three successive peek calls fill bits 0-7, 8-15 and 16-23, and alpha is forced to
          // 0xff; e.g. bytes 0x12, 0x34, 0x56 give 0xff563412.
          iArr[i] = (gifReader.peek() & 255) | ((gifReader.peek() & 255) << 8) | ((gifReader.peek() & 255) << 16) | 0xff000000;
          i++;
        }
    }
}
