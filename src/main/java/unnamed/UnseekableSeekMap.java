package unnamed;

/**
 * A fixed-duration map whose data end and bitrate are both reported as unavailable.
 */
public final class UnseekableSeekMap extends FixedDurationSeekMap implements Collector {
   public UnseekableSeekMap(long durationUs) {
      super(durationUs);
   }

   @Override
   public long getDataEndPosition() {
      return -1L;
   }

   @Override
   public long getTimeUs(long position) {
      // Every position maps to time zero.
      return 0L;
   }

   @Override
   public int getAverageBitrate() {
      return -2147483647;
   }
}
