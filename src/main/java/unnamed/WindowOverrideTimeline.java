/*
 * Timeline wrapper that keeps the wrapped timeline's window data but swaps in one fixed MediaItem
 * and its tag.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

public final class WindowOverrideTimeline extends ForwardingTimeline {
    public final MediaItem window;

    public WindowOverrideTimeline(Timeline timeline, MediaItem mediaEntry) {
        super(timeline);
        this.window = mediaEntry;
    }

    @Override
    public Timeline.Window getWindow(int index, Timeline.Window target, long positionProjection) {
        // The wrapped timeline fills the window first, so only mediaItem and tag are overwritten.
        super.getWindow(index, target, positionProjection);
        // Every window reports the overriding media entry
        MediaItem.LocalConfiguration configuration = (target.mediaItem = this.window).localConfiguration;
        // The tag falls back to null when the item has no local configuration.
        target.tag = configuration != null ? configuration.tag : null;
        return target;
    }
}
