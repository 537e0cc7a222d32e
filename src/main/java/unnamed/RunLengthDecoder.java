/*
 * Decodes run-length coded pixel rows into an int pixel array using a four-entry palette, whose
 * entries packEntry can build from an RGB value and a 4-bit alpha. decodeRuns fills every other
 * row of the rectangle, starting at row 1 for the bottom field and row 0 otherwise.
 */
package unnamed;

import android.graphics.Rect;
import androidx.media3.common.util.ParsableBitArray;

import java.util.Arrays;

public final class RunLengthDecoder {
   public Rect bounds;
   public long currentValue;
   public int endIndex;
   public boolean hasFocus;
   public boolean hasSelection;
   public long lastValue;
   public int startIndex;
   public int[] runBuffer;
   public int columnCount;
   public int rowCount;
   public final int[] palette;

   public RunLengthDecoder() {
      this.lastValue = -9223372036854775807L;
      this.currentValue = -9223372036854775807L;
      this.palette = new int[4];
      this.startIndex = -1;
      this.endIndex = -1;
   }

   public static int packEntry(int color, int alpha) {
      // The 4-bit alpha is scaled by 17 into the top byte: 15 becomes 255 and 8 becomes 136, while
      // the colour keeps only its low 24 bits.
      return color & 16777215 | alpha * 17 << 24;
   }

   public static int paletteAt(int[] values, int index) {
      if (index >= 0 && index < values.length) {
         return values[index];
      }
      // Out-of-range indices fall back to entry 0; an empty array throws.
      return values[0];
   }

   public final void decodeRuns(ParsableBitArray reader, boolean isBottomField, Rect rect, int[] pixels) {
      int width = rect.width();
      int height = rect.height();
      int line = isBottomField ? 1 : 0;
      // pixels is row-major with the rectangle's width, so it needs width × height entries.
      int offset = line * width;
      while (true) {
         int x = 0;
         while (true) {
            // read a variable-length run code of 4, 8, 12 or 16 bits
            int threshold = 1;
            int code = 0;
            int colorIndex;
            int runLength;
            while (true) {
               if (code >= threshold || threshold > 64) {
                  colorIndex = code & 3;
                  // The low 2 bits pick the palette entry and the rest give the run length, and a
                  // code below 4 fills to the end of the row; nibble 9 gives colour 1 for 2
                  // pixels, and code 0x0003 fills the row with colour 3.
                  runLength = code < 4 ? width : code >> 2;
                  break;
               }
               if (reader.bitsLeft() < 4) {
                  // With fewer than 4 bits left, colour -1 and run 0 make count 0, so the palette
                  // is never indexed with -1.
                  colorIndex = -1;
                  runLength = 0;
                  break;
               }
               code = code << 4 | reader.readBits(4);
               threshold <<= 2;
            }
            int count = Math.min(runLength, width - x);
            if (count > 0) {
               int end = offset + count;
               Arrays.fill(pixels, offset, end, this.palette[colorIndex]);
               x += count;
               offset = end;
            }
            if (x >= width) {
               // rows are interlaced, so skip to the next row of the same field
               line += 2;
               if (line >= height) {
                  return;
               }
               offset = line * width;
               // Each row's codes start on a byte boundary.
               reader.byteAlign();
               break;
            }
         }
      }
   }
}
