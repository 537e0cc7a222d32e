package unnamed

import com.fenbevex.tusky.entity.Notification
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * What FetchCoroutine2 runs in PageOptions' context once a page of the account's notifications is
 * fetched: the notifications not handed on yet go to the pager's listener, the page's ids are kept
 * as handed on, and the account's cursor moves to [newestId] only while the recovery position is
 * still [snapshot] and the cursor is still the one the fetch started from.
 */
class FetchCoroutineStep(
    val pager: NotificationPager,
    val account: Account,
    val notifications: List<*>,
    val newestId: String,
    val cursor: String,
    val snapshot: SnapshotKey,
    completion: Continuation<Any?>?,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { write() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    suspend fun write(): Boolean {
        val store = pager.database
        val page = notifications.filterIsInstance<Notification>()
        val handedOn = store.handedOn(account)
        for (notification in page) {
            if (notification.id !in handedOn) pager.listener?.onNotification(notification)
        }
        store.save(account, page, System.currentTimeMillis())
        if (store.getRecoveryPosition(account) != snapshot || !store.commitCursor(account, cursor)) {
            return false
        }
        account.lastNotificationId = newestId
        pager.accounts.saveAccount(account)
        return true
    }
}
