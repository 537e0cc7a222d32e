/*
 * Timeline with no windows and no periods: counts are 0, an unknown period uid maps to -1, and
 * every index-based accessor throws IndexOutOfBoundsException because no index is valid.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class EmptyTimeline extends Timeline {
   @Override
   public int getIndexOfPeriod(Object uid) {
      return -1;
   }

   @Override
   public Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
      throw new IndexOutOfBoundsException();
   }

   @Override
   public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
      throw new IndexOutOfBoundsException();
   }

   @Override
   public int getPeriodCount() {
      return 0;
   }

   @Override
   public Object getUidOfPeriod(int uid) {
      throw new IndexOutOfBoundsException();
   }

   @Override
   public int getWindowCount() {
      return 0;
   }
}
