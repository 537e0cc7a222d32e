package unnamed;

/**
 * A piece of codec work that may fail to set up the audio track.
 */
public interface ThrowingRunnable {
    void run() throws AudioTrackInitException;
}
