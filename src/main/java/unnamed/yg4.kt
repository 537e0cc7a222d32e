package unnamed

/** Kotlin's failure of an exhaustive `when` that no branch matched. */
object yg4 {
    @JvmStatic
    fun g(): Nothing = throw NoWhenBranchMatchedException()
}
