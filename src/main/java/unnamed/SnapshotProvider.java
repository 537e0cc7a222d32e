/*
 * Wraps one Snapshot and returns that same object from getResult, typed as a Timestamp2.
 */
package unnamed;

public final class SnapshotProvider implements ValueProvider {
    public final Snapshot source;

    public SnapshotProvider(final Snapshot source) {
        this.source = source;
    }

    @Override
    public final Timestamp2 getResult() {
        return source;
    }
}
