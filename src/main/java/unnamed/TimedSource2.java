package unnamed;

/**
 * A seek map: whether seeking is possible, the seek points for a time, and the duration in
 * microseconds.
 */
public interface TimedSource2 {
    boolean isReady();

    SeekPoints snapshotAt(long timeUs);

    long getDuration();
}
