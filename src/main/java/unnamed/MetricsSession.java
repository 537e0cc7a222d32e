package unnamed;

import android.content.Context;
import android.media.metrics.PlaybackSession;

/**
 * A media metrics playback session, whose id the player's sessions report under.
 */
public final class MetricsSession {
    public final PlaybackSession playbackSession;

    public MetricsSession(Context context, PlaybackSession playbackSession) {
        this.playbackSession = playbackSession;
    }
}
