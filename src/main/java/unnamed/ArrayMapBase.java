/*
 * Adapts MapBase storage to java.util.Map. The entry, key and value views are built on first
 * request and cached in fields, so repeated calls return the same view object over the live map.
 * putAll requests capacity once before inserting. Two bulk helpers test for or remove a collection
 * of keys through the base class lookups.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMapBase extends MapBase implements Map {
    public EntrySetView entrySet;
    public KeySetView keySet;
    public ItemMap values;

    public ArrayMapBase(int i) {
        super(i);
    }

    public ArrayMapBase(ArrayMapBase arrayMapBase) {
        super(arrayMapBase);
    }

    @Override // java.util.Map
    public final Set entrySet() {
        EntrySetView entrySetView = this.entrySet;
        if (entrySetView == null) {
            entrySetView = new EntrySetView(this, (byte) 0);
            this.entrySet = entrySetView;
        }
        return entrySetView;
    }

    @Override // java.util.Map
    public final Set keySet() {
        KeySetView keySetView = this.keySet;
        if (keySetView == null) {
            keySetView = new KeySetView(this);
            this.keySet = keySetView;
        }
        return keySetView;
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        int size = this.size;
        // Capacity is requested for the current size plus the incoming entry count before any put;
        // keys already present make this an upper bound rather than an exact size.
        ensureCapacity(map.size() + size);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override // java.util.Map
    public final Collection values() {
        ItemMap itemMap = this.values;
        if (itemMap == null) {
            itemMap = new ItemMap(this);
            this.values = itemMap;
        }
        return itemMap;
    }

    /**
     * Stops and returns false at the first key not found; an empty collection yields true.
     */
    public final boolean containsAllKeys(Collection collection) {
        for (Object obj : collection) {
            if (!super.containsKey(obj)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The result comes from comparing size before and after, so it is true exactly when at least
     * one key actually left the map; keys that are absent leave the size unchanged.
     */
    public final boolean removeAllKeys(Collection collection) {
        int i = this.size;
        for (Object obj : collection) {
            super.remove(obj);
        }
        return i != this.size;
    }
}
