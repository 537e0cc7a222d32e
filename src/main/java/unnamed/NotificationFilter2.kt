/*
 * Filters an account's notifications by the relationship to each sender, which is fetched from the
 * API and cached per account and sender pair. filterNotifications decides whether filtering
 * applies, loadFilters supplies relationships from the cache or one batched request, and
 * matchesFilters keeps or drops each notification.
 */
package unnamed

import com.fenbevex.tusky.entity.Notification
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

class NotificationFilter2(
  private val api: ApiService,
) {

  private val clock: Provider2<*> = ClockSource(10)

  private val cache: ConcurrentHashMap<String, AccountEntityCache> =
    ConcurrentHashMap<String, AccountEntityCache>()

  suspend fun isFiltered(account: Account, notification: Notification): Boolean {
    // True when the notification survives filtering, since only kept notifications remain in the
    // list.
    val filtered = filterNotifications(account, listOf(notification))
    return filtered.isNotEmpty()
  }

  internal suspend fun filterNotifications(
    account: Account,
    notifications: List<Notification>,
  ): List<Notification> {
    if (notifications.isEmpty() || !NotificationFilters.shouldFilter(account)) {
      return notifications
    }

    // Moderation notifications are left out of the lookup, so their filter is null unless another
    // notification has the same sender.
    val own = ArrayList<Notification>()
    for (notification in notifications) {
      if (!NotificationFilters.isModerationNotification(notification)) {
        own.add(notification)
      }
    }

    val filters: Map<String, Relationship> = if (!NotificationFilters.hasAnyFilter(account)) {
      emptyMap<String, Relationship>()
    } else {
      loadFilters(account, own)
    }

    val result = ArrayList<Notification>()
    for (notification in notifications) {
      val filter = filters[notification.account.id]
      if (NotificationFilters.matchesFilters(account, notification, filter)) {
        result.add(notification)
      }
    }
    return result
  }

  internal suspend fun loadFilters(
    account: Account,
    notifications: ArrayList<Notification>,
  ): Map<String, Relationship> {
    val nowMillis = (clock.get() as Number).toLong()
    // Expired entries are dropped first, judged against the same timestamp that new entries are
    // stored with.
    cache.values.removeIf(ExpiredEntryFilter(nowMillis, 7)::matches)

    val result = LinkedHashMap<String, Relationship>()
    val missingIds = ArrayList<String>()

    for (id in notifications.map { it.account.id }.distinct()) {
      // Keys join the account and the sender, so each account keeps its own entries; duplicate
      // senders were removed above.
      val cached = cache["${account.id}:$id"]
      if (cached != null) {
        result[id] = cached.value
      } else {
        missingIds.add(id)
      }
    }

    if (missingIds.isEmpty()) {
      return result
    }

    try {
      val filters = api.fetchAccountFilters("Bearer " + account.accessToken, account.domain, missingIds)
      for (filter in filters) {
        cache["${account.id}:${filter.id}"] = AccountEntityCache(filter, nowMillis)
        result[filter.id] = filter
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      // A failed lookup leaves the missing accounts out of the result.
    }

    return result
  }
}
