package unnamed

/** The tabs of the domain subscriptions screen, in their order there: subscriptions, drafts, excludes. */
enum class DomainSubscriptionsMode {
    SUBSCRIPTIONS, DRAFTS, EXCLUDES;

    companion object {
        /** The tabs by position. */
        @JvmField
        val TAB_MODES: List<DomainSubscriptionsMode> = entries
    }
}
