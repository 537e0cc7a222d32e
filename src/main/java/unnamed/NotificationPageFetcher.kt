package unnamed

import com.fenbevex.tusky.entity.Notification

/**
 * The timeline cache's fetch for the notifications list (StoredTimelineCache.getCursors): a page of
 * [pageSize] of [account]'s notifications older than the cursor, of the types of [filter] its server
 * reports; each page goes to [listener] before it is stored.
 */
class NotificationPageFetcher(
    private val repository: RetryingCallRunner,
    private val account: Account,
    private val pageSize: Int,
    private val filter: NotificationFilterKey,
    private val listener: ((Any?) -> Any?)?,
) : UploadOptions {
    override val emptyValue: Any? = null

    override suspend fun fetchPage(cursor: String?): NotificationBatch {
        val known = repository.loadTypes(account)
        // The selected types the server knows of; everything else it knows, except chat messages, is excluded.
        val types = filter.types.filterIsInstance<Notification.Type>().filter { it in known }
        val excluded = known.filter { it != Notification.Type.CHAT_MESSAGE && it !in types }.map { it.presentation }
        val page = repository.api.getNotificationsPage("Bearer ${account.accessToken}", account.domain, cursor, null,
            pageSize, excluded, null, types.map { it.presentation })
        listener?.invoke(page)
        // Only a full page has more after it; a next cursor equal to the one asked for ends paging.
        val last = page.lastOrNull()?.id
        val next = if (last != null && page.size >= pageSize && last != cursor) last else null
        return NotificationBatch(next, page.map { NotificationItem(it) })
    }
}
