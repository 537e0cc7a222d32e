/*
 * A released resource stamped with a time, and each instance takes a new id from
 * IdGenerator.nextId.
 */
package unnamed;

public class IdentifiedTask extends ManagedResource {

    public final long timestampMs;

    public IdentifiedTask(long timestampMs, long extra, String context, ObjectCache cache) {
        super(cache.owner, IdGenerator.nextId.incrementAndGet());
        this.timestampMs = timestampMs;
    }

    @Override
    public final void onRelease() {
    }
}
