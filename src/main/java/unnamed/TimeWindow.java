/*
 * Holds a source with fixed start and end times, and a mutable lastSeen that stays zero until set.
 */
package unnamed;

public final class TimeWindow {

    public final WindowSource source;

    public final long startTime;

    public final long endTime;

    public long lastSeen;

    public TimeWindow(WindowSource source, long startTime, long endTime) {
        this.source = source;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
