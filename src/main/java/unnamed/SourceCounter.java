package unnamed;

import kotlinx.coroutines.Deferred;

/**
 * Pairs a mutable source with a count. The count starts at 0 and setCount places no bounds on it.
 */
public final class SourceCounter {
    public int count;
    public final MutableValueSource source;

    /** The shared work whose waiters the count tracks (StatusViewHolder.getOrLoad); null for a plain source. */
    public final Deferred deferred;

    public SourceCounter(MutableValueSource source) {
        this.source = source;
        this.deferred = null;
    }

    public SourceCounter(Deferred deferred) {
        this.source = null;
        this.deferred = deferred;
    }

    public final int getCount() {
        return this.count;
    }

    public final ValueSource getSource() {
        return this.source;
    }

    public final void setCount(int i) {
        this.count = i;
    }
}
