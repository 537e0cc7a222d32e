/*
 * Map.Entry view of one key in a j81 map that reads and writes through the map instead of holding
 * a value. It remembers the slot where its key sat and finds it again when the map may have
 * changed. When the map exposes a delegate Map, reads and writes go straight to that Map.
 */
package unnamed;

import java.util.Map;

public final class MapEntry extends m1 {
    public final j81 map;
    public int lastKnownIndex;
    public final Object key;

    public MapEntry(j81 map, int i) {
        super(0);
        this.map = map;
        Object obj = j81.w;
        this.key = map.i()[i];
        this.lastKnownIndex = i;
    }

    public final void updateIndex() {
        int i = this.lastKnownIndex;
        // The index is treated as stale if it was -1, if the map has shrunk below it, or if
        // another key now sits there; d then looks the key up afresh, and -1 marks it absent.
        if (i == -1 || i >= this.map.size() || !FutureResults.o(this.key, this.map.i()[this.lastKnownIndex])) {
            j81 owner = this.map;
            Object obj = j81.w;
            this.lastKnownIndex = owner.d(this.key);
        }
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        Map<Object, Object> delegate = this.map.b();
        if (delegate != null) {
            return delegate.get(this.key);
        }
        // Without a delegate, the value array is read at the refreshed slot.
        updateIndex();
        int i = this.lastKnownIndex;
        if (i == -1) {
            return null;
        }
        return this.map.j()[i];
    }

    @Override
    public final Object setValue(Object obj) {
        Map<Object, Object> delegate = this.map.b();
        if (delegate != null) {
            return delegate.put(this.key, obj);
        }
        updateIndex();
        int i = this.lastKnownIndex;
        // A key removed since this entry was created is added back through put, and null is
        // returned as the old value.
        if (i == -1) {
            this.map.put(this.key, obj);
            return null;
        }
        Object obj2 = this.map.j()[i];
        // The value is written in place at the refreshed slot, and the previous value is returned.
        this.map.j()[this.lastKnownIndex] = obj;
        return obj2;
    }
}
