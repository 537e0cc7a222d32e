package unnamed

/**
 * Kotlin's map helpers (MapsKt) as the code here calls them: getValue, the initial capacity of a
 * hash map for a number of entries, and maps built from pairs.
 */
object MapsHelper {
    /** MapsKt.getValue: the value for [key], throwing NoSuchElementException when it is missing. */
    @JvmStatic
    fun <K, V> F(map: Map<K, V>, key: K): V = map.getValue(key)

    /** MapsKt.mapCapacity: a HashMap capacity that holds [expectedSize] entries without rehashing. */
    @JvmStatic
    fun G(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl (Int.SIZE_BITS - 2)) -> ((expectedSize / 0.75f) + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }

    /** MapsKt.mapOf: a map of the pairs, in their order. */
    @JvmStatic
    fun <K, V> H(pairs: Array<out Pair<K, V>>): Map<K, V> = mapOf(*pairs)

    /** MapsKt.toMap: a map of the pairs, in their order. */
    @JvmStatic
    fun <K, V> M(pairs: Iterable<Pair<K, V>>): Map<K, V> = pairs.toMap()
}
