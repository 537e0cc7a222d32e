package unnamed;

/**
 * The seek points for a time: first at or before it, second after it (or the same point when
 * there is no point after it, or first is at the time).
 */
public final class SeekPoints {
    public final PlaybackPosition first;
    public final PlaybackPosition second;

    public SeekPoints(PlaybackPosition first, PlaybackPosition second) {
        this.first = first;
        this.second = second;
    }
}
