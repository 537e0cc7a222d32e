/*
 * Single-window timeline for one media item.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class TimelineWindowSource extends Timeline {
   public final PlaybackItem mediaItem;

   public TimelineWindowSource(PlaybackItem mediaItem) {
      super();
      this.mediaItem = mediaItem;
   }

   /**
    * Ignores windowIndex and the projection argument; every call refills the given window with
    * this item and sets isPlaceholder.
    */
   @Override
   public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
      Object placeholderUid = TimelineWindow.PLACEHOLDER_UID;
      window.setWindow(this.mediaItem, false, true, null, 0L, -9223372036854775807L);
      window.isPlaceholder = true;
      return window;
   }
}
