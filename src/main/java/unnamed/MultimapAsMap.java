/*
 * A Map view over a multimap: map holds each key's value collection, and owner is the multimap
 * whose counters and key set it shares. Lookups return values wrapped as list views bound to owner
 * and key, and removals update owner.totalSize. The entrySet and values views are created on first
 * use and then cached.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public class MultimapAsMap extends AbstractMap {
    public transient EntrySetView entrySetView;
    public final transient Map map;
    public final ListInfo owner;
    public transient ValuesView valuesView;

    public MultimapAsMap(ListInfo listInfo, Map map) {
        this.owner = listInfo;
        this.map = map;
    }

    /**
     * The wrapper follows the list: lists implementing RandomAccess get a RandomAccessList, others
     * a BaseList; a value that is not a List fails the cast.
     */
    public final MapEntry wrapEntry(Map.Entry entry) {
        Object key = entry.getKey();
        List list = (List) ((Collection) entry.getValue());
        BaseList randomAccessList = list instanceof RandomAccess ? new RandomAccessList(this.owner, key, list, null) : new BaseList(this.owner, key, list, null);
        return new MapEntry(key, randomAccessList);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void clear() {
        ListInfo listInfo = this.owner;
        Map obj = listInfo.backingMap;
        Map map = this.map;
        // When map is owner's own backing map, owner.clearAll empties everything at once; any
        // other map is emptied entry by entry through the iterator's remove.
        if (map == obj) {
            listInfo.clearAll();
            return;
        }
        WrappedIterator wrappedIterator = new WrappedIterator(this);
        while (wrappedIterator.hasNext()) {
            wrappedIterator.next();
            wrappedIterator.remove();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object key) {
        Map map = this.map;
        map.getClass();
        // A key of the wrong type, or a null key the map rejects, gives false instead of an
        // exception.
        try {
            return map.containsKey(key);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        EntrySetView entrySetView = this.entrySetView;
        if (entrySetView != null) {
            return entrySetView;
        }
        EntrySetView entrySetView2 = new EntrySetView(this);
        this.entrySetView = entrySetView2;
        return entrySetView2;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality and hashing are map's, so this view equals any map with the same keys and value
        // collections.
        return this.map.equals(obj);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object get(Object key) {
        BaseList wrapped;
        Map map = this.map;
        map.getClass();
        Object obj = null;
        try {
            // Same rule as containsKey: a rejected key reads as absent, and get returns null.
            obj = map.get(key);
        } catch (ClassCastException | NullPointerException unused) {
        }
        Collection collection = (Collection) obj;
        if (collection != null) {
            List list = (List) ((Collection) collection);
            if (list instanceof RandomAccess) {
                wrapped = new RandomAccessList(this.owner, key, list, null);
            } else {
                wrapped = new BaseList(this.owner, key, list, null);
            }
            return wrapped;
        }
        return null;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public Set keySet() {
        ListInfo listInfo = this.owner;
        // The key set is cached on owner rather than here, so every view of the same owner shares
        // one.
        Set set = listInfo.keySet;
        if (set == null) {
            set = listInfo.createSet();
            listInfo.keySet = set;
        }
        return set;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object remove(Object key) {
        Collection remove = (Collection) this.map.remove(key);
        if (remove == null) {
            return null;
        }
        ListInfo listInfo = this.owner;
        // The values are copied into a fresh list from owner.listSupplier, and that copy is
        // returned; e.g. removing a key with 3 values drops totalSize from 10 to 7.
        Object obj = listInfo.listSupplier.get();
        ((List) obj).addAll(remove);
        listInfo.totalSize -= remove.size();
        // The removed collection is cleared after the copy, so any list view still wrapping it
        // sees it empty.
        remove.clear();
        return obj;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return this.map.size();
    }

    @Override // java.util.AbstractMap
    public final String toString() {
        return this.map.toString();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Collection values() {
        ValuesView valuesView = this.valuesView;
        if (valuesView != null) {
            return valuesView;
        }
        ValuesView valuesView2 = new ValuesView(this);
        this.valuesView = valuesView2;
        return valuesView2;
    }
}
