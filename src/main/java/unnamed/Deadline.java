/*
 * Measures how long ago a monotonic reading was taken, as an encoded duration long, where the
 * current time is System.nanoTime minus the clock's start. Readings at the long extremes, and
 * subtractions that overflow, give infinite or split durations instead of a wrapped value.
 */
package unnamed;

public abstract class Deadline implements Comparable {
   // Time elapsed since the given monotonic reading, saturating instead of overflowing
   public static long elapsedSince(long reading) {
      int marker = MonotonicClock.marker;
      long now = System.nanoTime() - MonotonicClock.startNanos;
      // An infinite reading gives the negated infinite duration
      if((1L | reading - 1L) == Long.MAX_VALUE) {
         long infinite;
         // The test above holds only for Long.MAX_VALUE and Long.MIN_VALUE. For MIN_VALUE, reading
         // - 1 wraps to MAX_VALUE.
         if(reading < 0L) {
            infinite = DurationValues.NEG_INFINITE;
         } else {
            infinite = DurationValues.INFINITE;
         }

         // Negates the part above the lowest bit (value >> 1) and carries the lowest bit over, so
         // the sign flips. A reading at the positive extreme yields negative infinity.
         long negated = (-(infinite >> 1) << 1) + ((int)infinite & 1);
         int init = DurationStatics.INIT;
         return negated;
      }

      long difference = now - reading;
      DurationUnits nanoseconds = DurationUnits.NANOSECONDS;
      // The subtraction overflowed
      if(((difference ^ now) & ~(difference ^ reading)) < 0L) {
         DurationUnits milliseconds = DurationUnits.MILLISECONDS;
         // When nanoseconds come before milliseconds in the unit order, the two parts are
         // subtracted separately, so neither overflows, and then added as durations.
         if(nanoseconds.compareTo(milliseconds) < 0) {
            long millis = now / 1000000L - reading / 1000000L;
            long nanos = now % 1000000L - reading % 1000000L;
            DurationCompanion companion = DurationValues.COMPANION;
            return DurationValues.plus(DurationConversions.toDuration(millis, milliseconds), DurationConversions.toDuration(nanos, nanoseconds));
         }

         long infinite;
         // An overflowed difference has the opposite sign of the true one. Picking infinity by its
         // sign and then negating therefore gives the true direction.
         if(difference < 0L) {
            infinite = DurationValues.NEG_INFINITE;
         } else {
            infinite = DurationValues.INFINITE;
         }

         long negated = (-(infinite >> 1) << 1) + ((int)infinite & 1);
         int init = DurationStatics.INIT;
         return negated;
      }

      return DurationConversions.toDuration(difference, nanoseconds);
   }
}
