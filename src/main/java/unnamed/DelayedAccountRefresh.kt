package unnamed

import kotlinx.coroutines.flow.SharingStarted

private suspend fun NotificationsViewModel2.delayedAccountRefresh(account: Account) {
    // Commands pass through distinctValues before they reach AccountRefreshAction.
    LazyFactory.collectWith(
        distinctValues(SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE).command(discoveryTabsFlow.subscriberCount())),
        AccountRefreshAction(this, account, null, 20),
    )
}

// Collects the account state until cancelled
private suspend fun NotificationsViewModel2.collectAccountState(account: Account): Nothing {
    // Nothing as the return type means this never returns normally.
    apiService.stateOf(account.id).state.collect(AccountStateCollector(this, 0))
}
