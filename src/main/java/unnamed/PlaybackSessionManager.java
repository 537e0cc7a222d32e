package unnamed;

import androidx.media3.common.Timeline;

/**
 * Keeps the playback sessions' scratch window and period, reused for each timeline lookup.
 */
public final class PlaybackSessionManager {
    public final Timeline.Window window = new Timeline.Window();
    public final Timeline.Period period = new Timeline.Period();
}
