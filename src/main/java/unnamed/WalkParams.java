package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * The elements of source taken while traversal (a predicate) accepts them.
 */
public final class WalkParams implements Sequence {
    public final Object source;
    public final Object traversal;

    public WalkParams(Object source, Object traversal) {
        this.source = source;
        this.traversal = traversal;
    }

    @Override
    public final Iterator iterator() {
        return new FilteringIterator(this);
    }
}
