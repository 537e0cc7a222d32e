/*
 * Live view of an ObjectArrayList's values: reads and removals go straight to the backing map,
 * while add and addAll always throw UnsupportedOperationException. size reads the map's length
 * field, and iteration uses an ObjectArrayIterator over the same map.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class MapValuesCollection extends AbstractCollection implements Collection, KMappedMarker {
    public final ObjectArrayList map;

    public MapValuesCollection(ObjectArrayList objectArrayList) {
        this.map = objectArrayList;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        collection.getClass();
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ObjectArrayIterator(this.map);
    }

    @Override
    public final boolean remove(Object obj) {
        ObjectArrayList map = this.map;
        // Mutability is checked before searching, and only the entry at the index findValue
        // returns is removed, so a value held by several entries loses one entry per call.
        map.checkMutable();
        int index = map.findValue(obj);
        if (index < 0) {
            return false;
        }
        map.removeEntryAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        this.map.checkMutable();
        // The inherited bulk methods remove through this collection's iterator, after the map's
        // mutability check.
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        this.map.checkMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int size() {
        return this.map.length;
    }
}
