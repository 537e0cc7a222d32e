package unnamed

import com.fenbevex.tusky.entity.Notification
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * What the stream's new statuses and notifications become while the app is open: entries of the
 * current account's cache (a status goes on its cached home and author pages), which the open
 * timelines read back, one write after another in the order they came. Enabled while there is a cache.
 * A notification's write is CacheRepository.cacheNotificationsForAccount, which keeps nothing yet: its
 * store waits for the snapshot writer (ServerSyncer).
 */
class NotificationPresenter(
    private val cache: CacheRepository?,
    private val accountManager: AccountManager,
    private val scope: CoroutineScope,
) {
    @JvmField
    val settings: EnabledCheck = EnabledCheck { cache != null }

    private val writes = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    init {
        scope.launch { for (write in writes) write() }
    }

    fun showStatus(status: Status) {
        val cache = cache ?: return
        val accountId = accountManager.activeAccount?.id ?: return
        writes.trySend { cache.cacheStatus(accountId, status, cache.dispatcherHelper.now()) }
    }

    fun showNotification(notification: Notification) {
        val cache = cache ?: return
        val accountId = accountManager.activeAccount?.id ?: return
        writes.trySend { cache.cacheNotificationsForAccount(accountId, notification.id) }
    }

    /**
     * The streaming service's notification (StreamingService's cacheHelper): stored with its account
     * and post as a row of the current account's cache before the service announces the change.
     */
    suspend fun cache(notification: Notification) {
        val cache = cache ?: return
        val accountId = accountManager.activeAccount?.id ?: return
        cache.fetchAndStore(accountId, cache.dispatcherHelper.now()) { it.addNotification(notification) }
    }
}
