package unnamed

/** Hands every comparison to [comparator]. */
class WrappedComparator<T>(private val comparator: Comparator<in T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int = comparator.compare(a, b)
}
