/*
 * Holds an int and a long parsed from one of two sources. parseDecimal reads decimal digits from a
 * string and stores the value in longValue and the end index in intValue. read peeks eight bytes
 * of media input and stores a big-endian int in intValue and a little-endian unsigned int in
 * longValue.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public final class ParsedNumber {
   public final int intValue;
   public final long longValue;

   public ParsedNumber(int intValue, long longValue) {
      this.intValue = intValue;
      this.longValue = longValue;
   }

   // Parses the decimal digits from offset up to limit; null if there are none or the value exceeds Integer.MAX_VALUE.
   public static ParsedNumber parseDecimal(int offset, int limit, String text) {
      if (offset < limit) {
         long value = 0L;

         int position;
         int character;
         // Stops at limit or at the first non-digit, so in "ab123x" from offset 2 to limit 6 it
         // reads 123 and stops at index 5.
         for(position = offset; position < limit && (character = text.charAt(position)) >= '0' && character <= '9'; ++position) {
            value = value * 10L + (long)(character - 48);
            // The check runs after each digit, so "2147483648" returns null on its last digit,
            // while "2147483647" parses.
            if (value > 2147483647L) {
               return null;
            }
         }

         if (position != offset) {
            // This calls the (long, int) constructor: the value goes to longValue and the index
            // just past the last digit to intValue, which gives 123 and 5 in the example above.
            return new ParsedNumber(value, position);
         }
      }

      return null;
   }

   public static ParsedNumber read(ExtractorInput input, ParsableByteArray scratch) throws IOException {
      // The bytes are peeked, so the input's read position does not move; scratch must hold at
      // least 8 bytes, and a short input throws through the peek.
      input.peekFully(scratch.getData(), 0, 8);
      scratch.setPosition(0);
      int first = scratch.readInt();
      long second = scratch.readLittleEndianUnsignedInt();
      // This calls the (int, long) constructor, so the big-endian signed first word becomes
      // intValue and the unsigned little-endian second word becomes longValue.
      return new ParsedNumber(first, second);
   }

   public ParsedNumber(long longValue, int intValue) {
      this.longValue = longValue;
      this.intValue = intValue;
   }
}
