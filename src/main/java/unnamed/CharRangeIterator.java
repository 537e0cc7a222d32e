/*
 * Iterates the chars from a start char to an end char inclusive, as boxed Character values, and
 * refuses removal.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class CharRangeIterator implements Iterator, KMappedMarker {
    public final int last;
    public int current;
    public boolean hasMore;

    public CharRangeIterator(char c, char c2) {
        this.last = c2;
        // A start after the end gives an empty range: hasMore starts false and current is parked
        // at the end.
        boolean z = c <= c2;
        this.hasMore = z;
        this.current = z ? c : c2;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override // java.util.Iterator
    public final Object next() {
        int i = this.current;
        // Reaching last ends iteration by clearing hasMore instead of incrementing, so an end at
        // the largest char value never wraps; e.g. 'a' to 'c' yields a, b, c.
        if (i == this.last) {
            if (!this.hasMore) {
                ErrorReporter.throwNoSuchElement();
                return null;
            }
            this.hasMore = false;
        } else {
            this.current = i + 1;
        }
        return Character.valueOf((char) i);
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
