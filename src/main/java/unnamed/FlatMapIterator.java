/*
 * Lazily flattens source.source: each outer element is passed through source.transform and then
 * source.fallback to get an inner iterator, and elements are drawn from the current inner
 * iterator. The state byte caches whether the next element is already located, so hasNext can be
 * called repeatedly without moving forward. Removal is not supported.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class FlatMapIterator implements Iterator, KMappedMarker {
    public Iterator currentIterator;
    public final Iterator outerIterator;
    public final FlatMapIterable source;
    // 0: not yet known, 1: next element ready, 2: exhausted
    public byte state;

    public FlatMapIterator(final FlatMapIterable source) {
        this.source = source;
        this.outerIterator = source.source.iterator();
    }

    /**
     * Keeps the current inner iterator while it has elements, otherwise skips outer elements whose
     * inner iterator is empty; at the end it sets state 2 and drops the inner iterator, so later
     * calls return false at once.
     */
    public final boolean advance() {
        final Iterator currentIterator = this.currentIterator;
        if (currentIterator != null && currentIterator.hasNext()) {
            this.state = 1;
            return true;
        }
        final Iterator outerIterator = this.outerIterator;
        while (outerIterator.hasNext()) {
            final Object next = outerIterator.next();
            final FlatMapIterable source = this.source;
            final Iterator currentIterator2 = (Iterator) source.fallback.invoke(source.transform.invoke(next));
            if (currentIterator2.hasNext()) {
                this.currentIterator = currentIterator2;
                this.state = 1;
                return true;
            }
        }
        this.state = 2;
        this.currentIterator = null;
        return false;
    }

    @Override
    public final boolean hasNext() {
        final byte state = this.state;
        if (state == 1) {
            return true;
        }
        if (state == 2) {
            return false;
        }
        return this.advance();
    }

    @Override
    public final Object next() {
        final byte state = this.state;
        if (state != 2) {
            // next without a prior hasNext runs advance itself; setting state back to 0 makes the
            // following call look again.
            if (state == 0 && !this.advance()) {
                ErrorReporter.throwNoSuchElement();
                return null;
            }
            this.state = 0;
            final Iterator currentIterator = this.currentIterator;
            return currentIterator.next();
        }
        ErrorReporter.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
