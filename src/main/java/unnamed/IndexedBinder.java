package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

public final class IndexedBinder implements Accepter {
    public final Timeline timeline;
    public final int reason;

    public IndexedBinder(Timeline timeline, int reason) {
        this.timeline = timeline;
        this.reason = reason;
    }

    /**
     * The listener gets the timeline and reason captured at construction; obj must be a
     * Player.Listener, or the cast throws.
     */
    @Override
    public final void accept3(Object obj) {
        int i = this.reason;
        ((Player.Listener) obj).onTimelineChanged(timeline, i);
    }
}
