package unnamed

object ListBuilders {
    /** A read-only list of [elements], in order (Kotlin's listOf). */
    @JvmStatic
    fun <T> listOf(elements: Array<out T>): List<T> = kotlin.collections.listOf(*elements)
}
