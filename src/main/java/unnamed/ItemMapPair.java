/*
 * Pairs a list with a map and offers a shared EMPTY instance in which both are empty.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ItemMapPair {
    public static final ItemMapPair EMPTY;
    public final Map map;
    public final List list;

    static {
        // EMPTY is built from the immutable empty collections in java.util.Collections, so any
        // attempt to add to its list or map throws.
        Map map = Collections.EMPTY_MAP;
        EMPTY = new ItemMapPair(Collections.EMPTY_LIST, map);
    }

    public ItemMapPair(List list, Map map) {
        this.map = map;
        this.list = list;
    }
}
