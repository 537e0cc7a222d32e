package unnamed

import kotlin.coroutines.Continuation

/** The fetch NotificationPager runs for an account under its cursor lock (runSync). */
class FetchBlock(
    private val alert: Boolean,
    private val pager: NotificationPager,
    private val account: Account,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        pager.fetchNotifications(account, alert)
    }
}
