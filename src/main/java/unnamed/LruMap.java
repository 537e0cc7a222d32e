package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map with string keys and {@link UnitObject} values that drops its eldest entry once it holds more than 100.
 */
public final class LruMap extends LinkedHashMap {
    @Override
    public final boolean containsKey(Object obj) {
        // Non-String keys never reach LinkedHashMap; such calls return false, null or the given
        // default.
        if (!(obj instanceof String)) {
            return false;
        }
        return super.containsKey(obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (!(obj instanceof UnitObject)) {
            return false;
        }
        return super.containsValue(obj);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return super.get(obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        if (!(obj instanceof String)) {
            return obj2;
        }
        // For a String key that is absent, the supplied default is returned.
        if (!super.containsKey(obj)) {
            return obj2;
        }
        // values are always the unit value
        return UnitObject.instance;
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        if (!(obj instanceof String)) {
            return false;
        }
        if (!(obj2 instanceof UnitObject)) {
            return false;
        }
        return super.remove(obj, obj2);
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        // Holds at most 100 entries. Adding a 101st drops the first inserted entry, since the
        // default constructor keeps insertion order rather than access order.
        return size() > 100;
    }

    @Override
    public final Object remove(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return super.remove(obj);
    }
}
