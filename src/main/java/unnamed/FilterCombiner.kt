package unnamed

import com.fenbevex.tusky.entity.Notification
import kotlin.coroutines.Continuation

/**
 * Kind 4: a window of the notifications list (a LoadKey) with the filter settings it shows under
 * becomes the key and its list events: each stored notification that passes the account's sender
 * filters (NotificationFilters.matchesFilters) as a NotificationEvent, each gap as a MessageKey at
 * its position.
 */
class FilterCombiner(
    @JvmField val kind: Byte,
    completion: Continuation<*>?,
    @JvmField val viewModel: NotificationsViewModel2,
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(key: Any?, settings: Any?): Any? {
        val loadKey = key as LoadKey
        val account = viewModel.getCurrentAccount()
        val events = ArrayList<Any>()
        for (row in loadKey.loadTarget.items) {
            if (row is NotificationRowReader) {
                val notification = row.notification
                if (account == null || NotificationFilters.matchesFilters(account, notification, null)) {
                    events.add((viewModel.notificationMapper.value as NotificationRowMapper).map(notification))
                }
            } else if (row !is KeywordFilter) {
                events.add(MessageKey(row.position))
            }
        }
        return Pair(loadKey, events)
    }
}

/** A stored notification row of a notifications window (FilterState.items). */
class NotificationRowReader(position: Long, @JvmField val notification: Notification) : ByteSourceReader(position)
