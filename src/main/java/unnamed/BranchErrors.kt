package unnamed

object BranchErrors {
    /** The default branch of a switch over every constant of an enum, which no value reaches. */
    @JvmStatic
    fun throwUnsupported(): Nothing = throw NoWhenBranchMatchedException()
}
