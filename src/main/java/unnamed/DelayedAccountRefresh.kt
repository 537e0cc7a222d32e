package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * NotificationsViewModel2's account collections, launched with the view model: [kind] 0 collects the
 * list's pages while its state is watched (delayedAccountRefresh), 1 follows the health of the
 * account's server (collectAccountState).
 */
class DelayedAccountRefresh(
    private val viewModel: NotificationsViewModel2,
    private val account: Account,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) viewModel.delayedAccountRefresh(account) else viewModel.collectAccountState(account)
    }
}

private suspend fun NotificationsViewModel2.delayedAccountRefresh(account: Account) {
    // Commands pass through distinctValues before they reach AccountRefreshAction.
    SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE).command(listStateFlow.subscriptionCount as StateFlow<Int>).distinctUntilChanged()
        .collectLatest(NotificationsTask(this, account, null, 20))
}

// Collects the account state until cancelled
private suspend fun NotificationsViewModel2.collectAccountState(account: Account): Nothing {
    // Nothing as the return type means this never returns normally.
    apiService.observe(account.domain).collect(EmojiSyncCollector(this, 0))
}
