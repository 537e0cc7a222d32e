/*
 * Describes seeking in a stream: its duration, whether it is seekable, and the seek points for a
 * time; d returns false unless overridden.
 */
package unnamed;

public interface SeekMap {
   default boolean d() {
      return false;
   }

   long getDurationUs();

   SeekPoints getSeekPoints(long timeUs);

   boolean isSeekable();
}
