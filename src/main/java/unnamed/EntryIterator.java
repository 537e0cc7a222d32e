package unnamed;

import java.util.Collection;
import java.util.Iterator;

/** An iterator over a collection's entries (kotlin's iterator of an enum's entries); hands on to the collection's. */
public final class EntryIterator implements Iterator {
    private final Iterator iterator;

    public EntryIterator(Collection entries, byte kind) {
        this.iterator = entries.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
