package unnamed

/** The federation screen's tabs, in their order: the restricted domains, then the allowed ones. */
enum class AllowState {
    RESTRICTED,
    ALLOWED,
    ;

    companion object {
        /** The tabs by position. */
        @JvmField
        val byPosition: List<AllowState> = entries
    }
}
