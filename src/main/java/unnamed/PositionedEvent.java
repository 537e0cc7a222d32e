/*
 * A record pairing a media Timeline with an index and a timestamp, all set once in the
 * constructor.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class PositionedEvent {
   public final Timeline source;
   public final int index;
   public final long timestamp;

   public PositionedEvent(Timeline source, int index, long timestamp) {
      this.source = source;
      this.index = index;
      this.timestamp = timestamp;
   }
}
