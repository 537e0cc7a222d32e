package unnamed;

/** A fixed instant (epoch milliseconds), as a SnapshotProvider gives it each time. */
public final class Snapshot extends Timestamp2 {
    public final long millis;

    public Snapshot(long millis) {
        this.millis = millis;
    }

    @Override
    public final long toMillis() {
        return this.millis;
    }

    @Override
    public final boolean isSameInstant(Timestamp2 other) {
        return other.toMillis() == this.millis;
    }
}
