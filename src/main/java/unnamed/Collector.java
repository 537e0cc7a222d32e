package unnamed;

/**
 * Maps byte positions of a stream read at a fixed rate to times.
 */
public interface Collector {
    long getLastPosition();

    long positionToTimeUs(long position);

    boolean isSeekable();

    int getTimescale();
}
