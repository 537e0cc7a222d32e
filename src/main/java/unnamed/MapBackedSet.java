/*
 * A mutable set stored as the keys of an IndexedMap. Size, membership, clearing and iteration all
 * go to the map, and add reports true when addKey returns a non-negative index. The bulk
 * operations null-check their argument and check the map's mutability, then fall back on the base
 * class's element-by-element logic. EMPTY wraps IndexedMap.EMPTY.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class MapBackedSet extends BaseMutableSet implements Serializable {
    public static final MapBackedSet EMPTY = new MapBackedSet(IndexedMap.EMPTY);
    public final IndexedMap map;

    public MapBackedSet() {
        this(new IndexedMap());
    }

    @Override
	public final int computeSize() {
        return this.map.length;
    }

    @Override
	public final boolean add(Object obj) {
        return this.map.addKey(obj) >= 0;
    }

    @Override
	public final boolean addAll(Collection collection) {
        collection.getClass();
        // Mutability is checked before the base loop runs, so the check happens even for an empty
        // collection.
        this.map.checkIsMutable();
        return super.addAll(collection);
    }

    @Override
	public final void clear() {
        this.map.clear();
    }

    @Override
	public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
	public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
	public final Iterator iterator() {
        return new ElementIterator(this.map, (byte) 1);
    }

    @Override
	public final boolean remove(Object obj) {
        IndexedMap indexedMap = this.map;
        indexedMap.checkIsMutable();
        // A negative index means the element is absent, so the map is left alone and false is
        // returned.
        int index = indexedMap.findKey(obj);
        if (index < 0) {
            return false;
        }
        indexedMap.removeEntryAt(index);
        return true;
    }

    @Override
	public final boolean removeAll(Collection collection) {
        collection.getClass();
        this.map.checkIsMutable();
        return super.removeAll(collection);
    }

    @Override
	public final boolean retainAll(Collection collection) {
        collection.getClass();
        this.map.checkIsMutable();
        return super.retainAll(collection);
    }

    public MapBackedSet(IndexedMap indexedMap) {
        super(0);
        indexedMap.getClass();
        this.map = indexedMap;
    }
}
