package unnamed;

/**
 * Turns a seek time into the target value the stream's timestamps are compared with.
 */
public interface SeekTimeConverter {
    long getAdjustedTimeUs(long timeUs);
}
