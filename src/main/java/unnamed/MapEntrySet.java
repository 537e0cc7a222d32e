/*
 * Exposes a RegularImmutableMap's entries as a set. Iteration, array copying and the list view go
 * through the list from a(), while contains checks against the map itself.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Read-only set of the entries of a map, backed by an entries array.
 */
public final class MapEntrySet extends wg3 {
    public final transient Object[] entries;
    public final transient RegularImmutableMap map;
    public final transient int count;

    public MapEntrySet(RegularImmutableMap map, Object[] objArr, int i) {
        this.map = map;
        this.entries = objArr;
        this.count = i;
    }

    @Override
    public final int b(int i, Object[] objArr) {
        return a().b(i, objArr);
    }

    @Override
    public final ha8 g_2() {
        return a().listIterator(0);
    }

    @Override
    public final Iterator iterator() {
        // iterator and g_2 both start at index 0 of the list from a().
        return g_2();
    }

    @Override
    public final ImmutableList2 k() {
        return new ImmutableEntryList(this);
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry with a null value never counts as contained. Otherwise it matches only when
            // the map holds an equal value under its key.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean f() {
        return true;
    }

    @Override
    public final int size() {
        // The size is the count given at construction, not the array's length.
        return this.count;
    }
}
