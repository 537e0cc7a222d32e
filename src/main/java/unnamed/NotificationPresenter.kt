package unnamed

import com.fenbevex.tusky.entity.Notification
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What the stream's new statuses and notifications become while the app is open: entries of the
 * current account's cache (a status goes on its cached home and author pages), which the open
 * timelines read back. Enabled while there is a cache.
 */
class NotificationPresenter(
    private val cache: CacheRepository?,
    private val accountManager: AccountManager,
    private val scope: CoroutineScope,
) {
    @JvmField
    val settings: EnabledCheck = EnabledCheck { cache != null }

    fun showStatus(status: Status) {
        val cache = cache ?: return
        val accountId = accountManager.activeAccount?.id ?: return
        scope.launch { cache.cacheStatus(accountId, status, cache.dispatcherHelper.now()) }
    }

    fun showNotification(notification: Notification) {
        val cache = cache ?: return
        val accountId = accountManager.activeAccount?.id ?: return
        scope.launch { cache.cacheNotificationsForAccount(accountId, notification.id) }
    }
}
