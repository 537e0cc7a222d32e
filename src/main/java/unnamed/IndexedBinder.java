package unnamed;

public final class IndexedBinder implements Accepter {
    public final uc4 timeline;
    public final int reason;

    public IndexedBinder(uc4 timeline, int reason) {
        this.timeline = timeline;
        this.reason = reason;
    }

    /**
     * The listener gets the timeline and reason captured at construction; obj must be a
     * PlayerListener2, or the cast throws.
     */
    @Override
    public final void accept3(Object obj) {
        int i = this.reason;
        ((PlayerListener2) obj).D(timeline, i);
    }
}
