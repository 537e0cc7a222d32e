package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Kotlin's map helpers (kotlin.collections.MapsKt). */
public final class MapUtils {
    private MapUtils() {
    }

    /** mapCapacity: the HashMap capacity that holds the expected size without rehashing. */
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** mapCapacity. */
    public static int capacityFor(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** getValue: the value of a key that must be there (NoSuchElementException otherwise). */
    public static Object getValue(Map map, Object key) {
        return MapsKt.getValue(map, key);
    }

    /** mapOf(pairs). */
    public static Map mapOf(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** mapOf(pairs), as a read-only map. */
    public static Map toMap(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** toMap of pairs. */
    public static Map toMap(Iterable pairs) {
        return MapsKt.toMap(pairs);
    }

    /** toMap: a read-only copy. */
    public static Map toMap(Map map) {
        return MapsKt.toMap(map);
    }

    /** toMap: a read-only copy. */
    public static Map toUnmodifiable(Map map) {
        return MapsKt.toMap(map);
    }

    /** plus: the entries of both, the second winning. */
    public static Map plus(Map first, Map second) {
        return MapsKt.plus(first, second);
    }

    /** plus: the entries of both, the second winning. */
    public static Map plusAll(Map first, Map second) {
        return MapsKt.plus(first, second);
    }

    /** minus(key). */
    public static Map minus(Map map, Object key) {
        return MapsKt.minus(map, key);
    }

    /** minus(key). */
    public static Map removeKey(Map map, Object key) {
        return MapsKt.minus(map, key);
    }

    /** minus(key). */
    public static Map without(Map map, Object key) {
        return MapsKt.minus(map, key);
    }

    /** putAll(pairs). */
    public static void putPairs(Map map, Pair[] pairs) {
        MapsKt.putAll(map, pairs);
    }
}
