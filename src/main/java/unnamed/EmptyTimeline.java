package unnamed;

import androidx.media3.common.Timeline;

/**
 * Timeline with no periods: lookups by uid return -1 and lookups by index always throw.
 */
public final class EmptyTimeline extends Timeline {
   @Override
   public int getIndexOfPeriod(Object uid) {
      return -1;
   }

   @Override
   public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
      throw new IndexOutOfBoundsException();
   }

   @Override
   public int h() {
      return 0;
   }

   @Override
   public Object getUidOfPeriod(int uid) {
      throw new IndexOutOfBoundsException();
   }

   @Override
   public int o() {
      return 0;
   }
}
