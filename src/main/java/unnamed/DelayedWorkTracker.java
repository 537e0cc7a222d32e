/*
 * Holds a scheduler, a worker runner and an initially empty map of pending work for each tracker.
 */
package unnamed;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final int NO_DELAY = 0;

    static {
        // Runs once, when the class is first initialized, not on each construction.
        FilterUtils.logTag("DelayedWorkTracker");
    }
    public final TaggedWrapper workerRunner;
    public final GreedyScheduler scheduler;
    /**
     * A new map is created for each tracker, so pending work is not shared between instances.
     */
    public final HashMap pendingWork;

    public DelayedWorkTracker(GreedyScheduler scheduler, TaggedWrapper taggedWrapper, MiscHelper miscHelper) {
        super();
        this.scheduler = scheduler;
        this.workerRunner = taggedWrapper;
        this.pendingWork = new HashMap();
    }
}
