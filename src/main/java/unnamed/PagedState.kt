package unnamed

/**
 * What a PagedLoader shows: the items gathered so far, where the last refresh stands, whether a
 * next cursor is known, whether a fetch for more runs, whether the items came from a fetch that
 * stopped on a failure, and that failure.
 */
data class PagedState<T : Any>(
    val items: List<T> = emptyList(),
    val refreshState: PagedRefreshState? = null,
    val hasMore: Boolean = false,
    val loading: Boolean = false,
    val fromRefresh: Boolean = false,
    val error: Throwable? = null,
)

/** Where a PagedLoader's refresh stands. */
sealed interface PagedRefreshState

/** A refresh is fetching its first page. */
object RefreshLoading : PagedRefreshState

/** The refresh's first page failed. */
data class RefreshFailed(val error: Throwable) : PagedRefreshState

/** The pages are in; [empty] when none of them held an item. */
data class RefreshDone(val empty: Boolean) : PagedRefreshState
