/*
 * Wraps an iterator so that each element comes out through transform, with no removal.
 */
package unnamed;

import java.util.Iterator;

/**
 * Gives each element of source passed through transform.
 */
public final class MappingIterator implements Iterator {
    public final Iterator source;
    public final UnaryFunction transform;

    public MappingIterator(Iterator source, UnaryFunction transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public final Object next() {
        // Applies transform on every call, with no caching; hasNext never runs it.
        return this.transform.invoke(this.source.next());
    }

    @Override
    public final void remove() {
        // Always throws, even when source could remove.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
