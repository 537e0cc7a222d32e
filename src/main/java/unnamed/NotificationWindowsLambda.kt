package unnamed

import com.fenbevex.tusky.entity.Notification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * For each filter of the notifications list (NotificationsViewModel2.collectNotificationPages'
 * transformLatest), the pager's windows over the account's stored notifications under it, each as a
 * LoadKey of the filter, the window and its rows.
 */
class NotificationWindowsLambda(
    private val viewModel: NotificationsViewModel2,
    private val account: Account,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(sink: FlowCollector<Any?>, value: Any?) {
        val filter = value as NotificationFilterKey
        val cache = viewModel.repository.client.cache
        val pager = viewModel.pager
        @Suppress("UNCHECKED_CAST")
        val windows = pager.buildFlow(fz2 { window ->
            window as ListWindow
            cache.notificationPagesFlow(account.id, filter.key, window.limit, window.from)
        }) as Flow<Any?>
        sink.emitAll(windows.map { LoadKey(filter, pager.stateView.value as ListWindow, it as FilterState) })
    }
}

/** The window of the owner's stored notifications list of [type], read again whenever the stored lists or notifications change. */
fun StoredTimelineCache.notificationPagesFlow(owner: Long, type: TimelineType, limit: Int, from: String?): Flow<FilterState> =
    database.database.invalidationTracker.createFlow("StoredListItem", "StoredListState", "StoredNotification", "StoredAccount", "StoredStatus")
        .map { readNotificationWindow(owner, type, limit, from) }

/**
 * A window of the owner's stored notifications list of [type]: [limit] rows from the notification
 * [from] (the top when null or no longer stored), each a gap or a stored notification, with the list's state.
 */
suspend fun StoredTimelineCache.readNotificationWindow(owner: Long, type: TimelineType, limit: Int, from: String?): FilterState {
    val rows = database.accountDao.getItems(owner, type.route)
    val start = if (from == null) 0 else maxOf(0, rows.indexOfFirst { it.itemId == from })
    val window = rows.drop(start).take(limit)
    val notifications = database.notificationsById(owner, window.mapNotNull { it.itemId })
    val items = window.mapNotNullTo(ArrayList<ByteSourceReader>()) { row ->
        val id = row.itemId
        if (id == null) ByteSourceReader(row.position) else notifications[id]?.let { NotificationRowReader(row.position, it) }
    }
    return FilterState(items, getPageInfo(owner, type), rows.size > start + limit, start > 0)
}

/**
 * The owner's stored notifications of [ids], by id, with their accounts, target accounts and posts
 * put back from the stored accounts and statuses (those not stored, or whose account or post is not, are left out),
 * as the cache's status loader reads them.
 */
suspend fun CacheRepository.notificationsById(owner: Long, ids: List<String>): Map<String, Notification> =
    caches.loadNotifications(owner, ids).mapValues { it.value.source }
