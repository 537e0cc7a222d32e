package unnamed

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import unnamed.ModerationViewModel2.Companion.roleChangeActions
import unnamed.ModerationViewModel2.Companion.suspendOrDeleteActions

class RelationshipUpdateCoroutine(
    private val choice: AccountActionChoice,
    private val viewModel: ModerationViewModel2,
    private val account: Account2,
) {
    suspend fun invokeSuspend(): Unit {
        val request = choice.request

        val result = viewModel.runRequest(ActionRequestBlock(account, request, null, 0)) as ApiResult

        if (result is ApiSuccess) {
            val actionResult = result.value as AccountActionResult
            viewModel.effectChannel.post(AccountActionEvent(account, request.action, actionResult))

            val refreshedAccount = actionResult.account
            // A result without an account, or a suspend or delete action, makes cached data stale.
            // Everything except profiles is cleared first, then the stored account on the store's
            // dispatcher.
            if (refreshedAccount == null || request.action in suspendOrDeleteActions) {
                viewModel.accountStore.clear(viewModel.accountId, account.id, CacheScope.ALL_BUT_PROFILES)
                val store = viewModel.accountStore
                val storeAccountId = viewModel.accountId
                val ids = listOf(account.id)
                withContext(store.dispatcher, ClearAccountsBlock(ids, store, storeAccountId, null))
                // Other screens are told about the change only when broadcasting is enabled in the
                // current state.
                if (viewModel.stateHolder.state.value.broadcastChanges) {
                    viewModel.eventHub.dispatch(AccountChangedEvent(account.id))
                }
            }

            val accountId = viewModel.accountId
            val userRepository = viewModel.userRepository
            // With no refreshed account, listeners get the old account and the state records the
            // action as completed.
            if (refreshedAccount == null) {
                userRepository.events.tryEmit(AccountUpdate(accountId, account.id, account))
                viewModel.state.update { it.copy(completedAction = request.action) }
            } else {
                userRepository.events.tryEmit(AccountReplacement(accountId, refreshedAccount, account))
                val readyState = viewModel.loadReadyState()
                if (readyState != null) {
                    viewModel.refreshAccountUiState(readyState, refreshedAccount)
                    if (request.action in roleChangeActions) {
                        viewModel.updateRoles(readyState, refreshedAccount)
                    }
                }

                // Only a change from suspended to not suspended stores the flag and reselects
                // pending users.
                if (account.isSuspended() && !refreshedAccount.isSuspended()) {
                    viewModel.settings.putBoolean(true, "decided")
                    viewModel.state.update { it.copy(suspensionLifted = true) }
                    viewModel.selectPendingUsers()
                }
            }
        }

        // A failure only reports the error and leaves caches and state untouched.
        if (result is ApiFailure) {
            val error = result.error as ApiError2
            viewModel.reportError(error)
        }
    }
}
