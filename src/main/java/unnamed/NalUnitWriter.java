/*
 * Accumulates byte ranges into a growable buffer while collecting is set, tracking how many bytes
 * are used in length; START_CODE holds a fixed three-byte sequence.
 */
package unnamed;

import java.util.Arrays;

public final class NalUnitWriter {
   public static final byte[] START_CODE;
   public boolean collecting;
   public byte nalUnitType;
   public int length;
   public int lastOffset;
   public byte[] buffer;

   public final void appendBytes(int start, int end, byte[] bytes) {
      // When collecting is false the range is dropped; otherwise buffer must already be non-null.
      if (this.collecting) {
         int addedBytes = end - start;
         int fullLength = this.length + addedBytes;
         byte[] buffer = this.buffer;
         // Growth doubles the required size so repeated appends copy rarely: a length of 10 in a
         // 16-byte buffer plus 8 new bytes needs 18, so the buffer grows to 36.
         if (buffer.length < fullLength) {
            this.buffer = Arrays.copyOf(buffer, fullLength * 2);
         }

         System.arraycopy(bytes, start, this.buffer, this.length, addedBytes);
         this.length += addedBytes;
      }

   }

   static {
      byte[] startCode = new byte[]{(byte)0, (byte)0, (byte)1};
      START_CODE = startCode;
   }
}
