/*
 * Wraps a SortedMap so the SortedMap calls shown here run while holding the monitor of one shared
 * ListInfo; headMap, subMap and tailMap wrap their range views in new instances with the same
 * lock, so a view and its parent serialize against each other. The key set is built once as a
 * SortedKeySetView and then reused.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class LockedSortedMap extends MultimapAsMap implements SortedMap {
    /**
     * Lazily filled by cachedKeySet; null until its first call.
     */
    public SortedSet keySetCache;
    public final ListInfo mutex;

    public LockedSortedMap(ListInfo listInfo, SortedMap sortedMap) {
        super(listInfo, sortedMap);
        // The same object is passed to the superclass and kept here as the lock for every
        // synchronized block.
        this.mutex = listInfo;
    }

    public SortedSet createKeySet() {
        return new SortedKeySetView(this.mutex, delegate());
    }

    public SortedSet cachedKeySet() {
        SortedSet set = this.keySetCache;
        // keySet calls this inside the lock, so through that path two threads cannot both create a
        // view.
        if (set == null) {
            set = createKeySet();
            this.keySetCache = set;
        }
        return set;
    }

    @Override // java.util.SortedMap
    public final Comparator comparator() {
        synchronized (this.mutex) {
            return delegate().comparator();
        }
    }

    public SortedMap delegate() {
        return (SortedMap) this.map;
    }

    @Override // java.util.SortedMap
    public final Object firstKey() {
        synchronized (this.mutex) {
            return delegate().firstKey();
        }
    }

    @Override // java.util.SortedMap
    public SortedMap headMap(Object obj) {
        synchronized (this.mutex) {
            SortedMap headMap = delegate().headMap(obj);
            // The new wrapper reuses this mutex, so locking on the view and on this map excludes
            // each other.
            return new LockedSortedMap(this.mutex, headMap);
        }
    }

    @Override // java.util.Map
    public Set keySet() {
        synchronized (this.mutex) {
            return cachedKeySet();
        }
    }

    @Override // java.util.SortedMap
    public final Object lastKey() {
        synchronized (this.mutex) {
            return delegate().lastKey();
        }
    }

    @Override // java.util.SortedMap
    public SortedMap subMap(Object obj, Object obj2) {
        synchronized (this.mutex) {
            SortedMap subMap = delegate().subMap(obj, obj2);
            return new LockedSortedMap(this.mutex, subMap);
        }
    }

    @Override // java.util.SortedMap
    public SortedMap tailMap(Object obj) {
        synchronized (this.mutex) {
            SortedMap tailMap = delegate().tailMap(obj);
            return new LockedSortedMap(this.mutex, tailMap);
        }
    }
}
