package unnamed;

import java.util.Iterator;

import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.markers.KMappedMarker;

/** Gives each element of the wrapped iterator with its index, from 0 (a list iterated with its indexes). */
public final class WrappingIterator implements Iterator, KMappedMarker {
    public final Iterator iterator;
    public int index;

    public WrappingIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final IndexedValue next() {
        int i = this.index;
        this.index = i + 1;
        return new IndexedValue(i, this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
