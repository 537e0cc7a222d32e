package unnamed;

import java.util.Objects;

public final class PlaybackSnapshot {

    public final long startTimeUs;
    public final float pitch;
    public final long updatedAt;

    /**
     * Copies three fields: pitch takes maxScore, and updatedAt takes endTimeUs.
     */
    public PlaybackSnapshot(PlaybackTimes playbackTimes) {
        this.startTimeUs = playbackTimes.startTimeUs;
        this.pitch = playbackTimes.maxScore;
        this.updatedAt = playbackTimes.endTimeUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackSnapshot)) {
            return false;
        }
        PlaybackSnapshot playbackSnapshot = (PlaybackSnapshot) obj;
        // Value equality over all three fields.
        return this.startTimeUs == playbackSnapshot.startTimeUs && this.pitch == playbackSnapshot.pitch && this.updatedAt == playbackSnapshot.updatedAt;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Long.valueOf(this.startTimeUs), Float.valueOf(this.pitch), Long.valueOf(this.updatedAt));
    }
}
