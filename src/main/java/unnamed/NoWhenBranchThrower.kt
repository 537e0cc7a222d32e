package unnamed

/** Kotlin's failure of an exhaustive `when` that no branch matched. */
object NoWhenBranchThrower {
    @JvmStatic
    fun g(): Nothing = throw NoWhenBranchMatchedException()
}
