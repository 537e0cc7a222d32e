package unnamed

/**
 * What the discovery screen lists (PagingState's content; the screen's collector calls it
 * StoredContent): the items loaded, null before the first page comes, whether the first page is
 * loading, and why its last load failed.
 */
data class PagingContent @JvmOverloads constructor(
    @JvmField val items: List<Any>? = null,
    @JvmField val loading: Boolean = false,
    @JvmField val failure: RefreshFailure? = null,
) {
    fun isLoading(): Boolean = loading

    fun hasError(): Boolean = failure != null
}
