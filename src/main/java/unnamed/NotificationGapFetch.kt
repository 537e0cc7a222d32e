package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

/**
 * Fills the gap at [position] of the notifications list under [filter] (NotificationsViewModel2's
 * loadStatusContext): the page after the gap's cursor goes into the stored list. When it ends, the
 * gap's fetch count moves on, a failed gap is remembered as missing, and the rows are rebuilt.
 */
class NotificationGapFetch(
    private val viewModel: NotificationsViewModel2,
    private val account: Account,
    private val filter: NotificationFilterKey,
    private val position: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var failed = true
        try {
            val fetcher = NotificationPageFetcher(viewModel.repository, account, viewModel.notificationLimit, filter, null)
            val outcome = viewModel.repository.client.cache.syncOlder(account.id, filter.key, position, fetcher)
            failed = outcome is GapFailed
        } finally {
            // Only the fetch still registered for the gap updates it, so a newer one is untouched.
            if (viewModel.pendingFetches[position] === scope.coroutineContext.job) {
                viewModel.pendingFetches.remove(position)
                viewModel.fetchCounts[position] = ((viewModel.fetchCounts[position] as Int?) ?: 0) + 1
                if (failed) viewModel.missingIds.add(position)
                viewModel.rebuildItems()
            }
        }
    }
}
