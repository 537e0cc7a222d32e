/*
 * Iterates over exactly one item, which may be null: hasNext holds until next has returned it
 * once.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

/** The iterator of MultiSourceIterable's kind 3: the one item it holds, once. */
public final class SingleItemIterator implements Iterator, KMappedMarker {
    public final Object item;
    public boolean taken;

    public SingleItemIterator(Object item) {
        this.item = item;
    }

    @Override
    public boolean hasNext() {
        return !taken;
    }

    @Override
    public Object next() {
        // After the one item, next throws NoSuchElementException, as Iterator requires.
        if (taken) {
            throw new NoSuchElementException();
        }
        taken = true;
        return item;
    }
}
