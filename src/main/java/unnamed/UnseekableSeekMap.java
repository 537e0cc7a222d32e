/*
 * Unseekable seek map with a fixed duration that reports no data end position (-1) and time 0 for
 * every position.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

public final class UnseekableSeekMap extends SeekMap.Unseekable {
   public UnseekableSeekMap(long durationUs) {
      super(durationUs);
   }

   public long getDataEndPosition() {
      return -1L;
   }

   public long getTimeUs(long position) {
      return 0L;
   }

   public int getAverageBitrate() {
      return -2147483647;
   }
}
