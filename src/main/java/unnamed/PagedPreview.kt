package unnamed

/** What a PagedLoader's page fetcher gives for one cursor: the page, or the failure. */
sealed interface PagedPreview<out T : Any>

/** A fetched page: its items and the cursor of the next page (null at the end). */
data class PagedPage<out T : Any>(val items: List<T>, val next: String?)

data class PagedSuccess<out T : Any>(val result: PagedPage<T>) : PagedPreview<T>

data class PagedFailure(val error: Throwable) : PagedPreview<Nothing>
