package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The moderation screen's load (ModerationViewModel2.setLoading): the selected account (the queue's
 * current sign-up, else the screen's own) through the accounts area, then what the role may do with
 * it, its address blocks, reports and roles; [refreshing] is cleared once it is loaded.
 */
class SetLoadingCoroutine(
    private val viewModel: ModerationViewModel2,
    private val refreshing: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ready = viewModel.fetchAdminAccount() ?: return clearRefreshing()
        val id = viewModel.state.value.selectedTag ?: viewModel.selfId
        if (id.isEmpty() || ready.backend.getAccounts() == null) return clearRefreshing()
        val outcome = viewModel.runRequest { it.backend.getAccounts()!!.fetchByName(id) }
        if (outcome is Outcome.Success) {
            val account = outcome.value as Account2
            viewModel.refreshAccountUiState(ready, account)
            scope.launch { viewModel.refreshBlocks(ready, account) }
            scope.launch { viewModel.handleReportResult(ready, account) }
            scope.launch { viewModel.updateRoles(ready, account) }
        }
        clearRefreshing()
    }

    private fun clearRefreshing() {
        while (true) {
            val current = viewModel.state.value
            if (viewModel.state.compareAndSet(current, current.copy(refreshing = false))) break
        }
    }
}
