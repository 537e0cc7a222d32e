package unnamed;

/**
 * Receives playback position updates, state changes with a playing flag, and time changes.
 */
public interface PositionListener {
    void onPositionUpdated(long position);

    void onStateChanged(long position, boolean isPlaying);

    void onTimeChanged(long time);
}
