/*
 * Iterates the source of a TraversalIterable's MultiSourceIterable, yielding elements while the
 * traversal predicate returns true. state is -1 when no element has been fetched yet, 1 when
 * nextValue holds one, and 0 when iteration has ended. hasNext and next both fetch lazily through
 * advance.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class FilteringIterator implements Iterator, KMappedMarker {
    public final Iterator sourceIterator;
    public final TraversalIterable params;
    public int state;
    public Object nextValue;

    public FilteringIterator(TraversalIterable params) {
        this.params = params;
        this.sourceIterator = ((Iterable) ((MultiSourceIterable) this.params.source).source).iterator();
        this.state = -1;
    }

    // Takes the next source element only while it satisfies the predicate; the first rejected element ends iteration.
    public final void advance() {
        Iterator iterator = this.sourceIterator;
        if (iterator.hasNext()) {
            Object next = iterator.next();
            // For example, with the predicate x < 3 over 1, 2, 5, 1, the iterator yields 1 and 2
            // and ends at 5, never reaching the last 1.
            if (((Boolean) ((Function1) params.traversal).invoke(next)).booleanValue()) {
                this.state = 1;
                this.nextValue = next;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            advance();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            advance();
        }
        if (state != 0) {
            Object next = this.nextValue;
            this.nextValue = null;
            // Resetting state to -1 makes the next hasNext or next call fetch a fresh element, and
            // clearing nextValue drops the reference.
            this.state = -1;
            return next;
        }
        // When state is 0, the missing element is reported through ErrorReporter.noSuchElement;
        // the null return is reached only if that call returns.
        ErrorReporter.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
