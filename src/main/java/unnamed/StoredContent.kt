package unnamed

/**
 * What a stored-content screen shows (the discovery screen's PagingState content, the
 * announcements' view model state): the items loaded, null before the first page comes, whether
 * the first page is loading, and why its last load failed; whether the user asked for the load
 * (the swipe indicator), and the server's health, for the banner over content kept from before.
 */
data class StoredContent @JvmOverloads constructor(
    @JvmField val items: List<Any>? = null,
    @JvmField val loading: Boolean = false,
    @JvmField val failure: RefreshFailure? = null,
    @JvmField val refreshing: Boolean = false,
    @JvmField val health: FederationState? = null,
) {
    fun isLoading(): Boolean = loading

    fun hasError(): Boolean = failure != null

    /**
     * The banner over the items while the server of [domain] fails: its failure, the time it last
     * answered; null with no items shown or while the server answers.
     */
    fun toBannerState(domain: String, type: StoredContentType): BannerState? {
        val reason = health?.failure
        if (items == null || reason == null) {
            return null
        }
        return BannerState(domain, reason, health.lastSuccess, type)
    }
}
