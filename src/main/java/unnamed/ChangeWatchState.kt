package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * What CoroutineTask2's kind 5 keeps between its runs: the counter value last seen (b), the
 * signature of the watched values at the last notification, the back-off step (d) and the time of
 * the last notification (e); g holds the watched values (n, a state flow of a map).
 */
class ChangeWatchState(@JvmField val g: Values) {
    @JvmField
    var b: Int? = null

    @JvmField
    var signature: Int? = null

    @JvmField
    var d: Int = 0

    @JvmField
    var e: Long? = null

    class Values(@JvmField val n: Any)
}

/** The counter CoroutineTask2's kind 5 compares with the last value seen. */
interface yf5 {
    fun h(): StateFlow<Int>
}

/** The items whose values CoroutineTask2's kind 5 watches. */
typealias s37 = Collection<Any?>

/** Signatures of the watched items' values. */
object to8 {
    @JvmStatic
    fun x(items: s37?, values: Collection<*>): Int = listOf(items, values.toList()).hashCode()

    /** Whether the items' values no longer give this signature. */
    @JvmStatic
    fun b(items: s37?, values: Collection<*>, signature: Int): Boolean = listOf(items, values.toList()).hashCode() != signature
}
