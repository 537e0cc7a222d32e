/*
 * Wraps a timeline and changes each period that getPeriod returns. If the period's window is live,
 * the period is reset with its own id, uid, window index, duration and position, with
 * AdPlaybackState.NONE and the placeholder flag set to true. Otherwise only isPlaceholder is set,
 * so every period returned is marked as a placeholder.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

public final class ForwardingPeriodTimeline extends ForwardingTimeline {
    /**
     * This single Window is reused by every getPeriod call to look up liveness, and each call
     * overwrites it.
     */
    public final Timeline.Window window = new Timeline.Window();

    public ForwardingPeriodTimeline(Timeline timeline) {
        super(timeline);
    }

    @Override
    public final Timeline.Period getPeriod(int i, Timeline.Period timelinePeriod, boolean z) {
        Timeline timeline = this.timeline;
        Timeline.Period f = timeline.getPeriod(i, timelinePeriod, z);
        if (timeline.getWindow(f.windowIndex, this.window, 0L).isLive()) {
            // The wrapped getPeriod fills and returns the period passed in, so these reads pick up
            // the values it just wrote, and set keeps them while removing ad data.
            Object obj = timelinePeriod.id;
            Object obj2 = timelinePeriod.uid;
            int i2 = timelinePeriod.windowIndex;
            long j = timelinePeriod.durationUs;
            long j2 = timelinePeriod.positionInWindowUs;
            AdPlaybackState adInfo = AdPlaybackState.NONE;
            f.set(obj, obj2, i2, j, j2, adInfo, true);
        } else {
            f.isPlaceholder = true;
        }
        return f;
    }
}
