package unnamed

object SetBuilders {
    /** A read-only set of [elements], in their order (Kotlin's setOf). */
    @JvmStatic
    fun <T> setOf(elements: Array<out T>): Set<T> = kotlin.collections.setOf(*elements)
}
