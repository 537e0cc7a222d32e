package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Loads the notifications list's account again (NotificationsAccountLoadListener, its kind 15): the
 * notification types its server reports, then the list from the top.
 */
class AccountLoadAction(
    @JvmField val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val viewModel: NotificationsViewModel2,
    @JvmField val account: Account,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        viewModel.notificationTypes = withContext(repository.dispatcher) { repository.loadTypes(account) }
        NotificationsViewModel2.refreshWithFlags(viewModel, 0)
    }
}
