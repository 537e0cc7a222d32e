package unnamed;

public final class PlaybackPosition {
    /**
     * Shared instance for position 0 at time 0.
     */
    public static final PlaybackPosition ZERO = new PlaybackPosition(0L, 0L);
    public final long position;
    public final long timeUs;

    public PlaybackPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || PlaybackPosition.class != obj.getClass()) {
                return false;
            }
            PlaybackPosition playbackPosition = (PlaybackPosition) obj;
            if (this.timeUs != playbackPosition.timeUs || this.position != playbackPosition.position) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only the low 32 bits of each long feed the hash, e.g. timeUs 2 and position 3 give
        // 2*31+3 = 65.
        return ((int) this.position) + (((int) this.timeUs) * 31);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndFinish(new StringBuilder("[timeUs=").append(this.timeUs).append(", position="), this.position, "]");
    }
}
