package unnamed

/**
 * A stored page's state as the timeline cache gives it (StoredTimelineCache.toPageInfo): when it was
 * last refreshed, its last failure, whether its end was reached and the cursor of its next page.
 */
data class PageInfo(val refreshedAt: Long?, val failure: ListFailure?, val reachedEnd: Boolean, val nextCursor: String?)

/** A fetched page for the timeline cache: its items, newest first, and the cursor of the page after it. */
data class NotificationBatch(val nextCursor: String?, val items: List<CacheItem>)

/** A fetched item as the cache lists it: its id, its own cursor (or the page's for the last) and its sort key. */
data class EntryResult(val id: String, val cursor: String?, val sortKey: Long)

/** The tombstone filter where no tombstone kinds apply, or none is stored: it hides nothing. */
class NoFilter(val kind: Int) : (CacheItem) -> Boolean {
    override fun invoke(item: CacheItem): Boolean = false
}

/** The tombstone filter where the page's tombstone kinds have no rows: it hides nothing. */
class NoTombstonesFilter(val kind: Int) : (CacheItem) -> Boolean {
    override fun invoke(item: CacheItem): Boolean = false
}
