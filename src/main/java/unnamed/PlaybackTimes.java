/*
 * Start and end times in microseconds plus a maximum score. The no-argument constructor sets each
 * to Long.MIN_VALUE + 1 or -Float.MAX_VALUE, while the int constructor leaves all at zero.
 */
package unnamed;

public final class PlaybackTimes {
    public long startTimeUs;

    public float maxScore;

    public long endTimeUs;

    public PlaybackTimes() {
        this.startTimeUs = -9223372036854775807L;
        this.maxScore = -3.4028235E38f;
        this.endTimeUs = -9223372036854775807L;
    }

    public PlaybackTimes(int unused) {
    }
}
