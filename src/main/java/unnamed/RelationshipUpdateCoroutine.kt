/*
 * Runs a chosen moderation action on one account and spreads the outcome. On success it sends a
 * message effect and purges cached statuses and the account when the account is gone or was
 * suspended or deleted. It then posts a removed or changed event and refreshes the admin UI state.
 * On failure the error goes out as an event.
 */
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

        val result = viewModel.request(AccountActionCall(account, request, null, 0))

        if (result is ApiSuccess) {
            val actionResult = result.value as AccountActionResult
            viewModel.effectChannel.send(AccountMessageAction(actionResult, account, request.action))

            val refreshedAccount = actionResult.account
            // Either a missing account in the result or a suspend/delete action purges local data.
            // Statuses go from every timeline scope except profiles.
            if (refreshedAccount == null || request.action in suspendOrDeleteActions) {
                viewModel.accountStore.removeAccountStatuses(viewModel.accountId, account.id, TimelineScope.ALL_BUT_PROFILES)
                val store = viewModel.accountStore
                val storeAccountId = viewModel.accountId
                val ids = listOf(account.id)
                // withContext suspends until the clear finishes on the store's dispatcher, so the
                // block event below is sent only after the cache is cleared.
                withContext(store.dispatcher, ClearAccountsBlock(ids, store, storeAccountId, null))
                if (viewModel.state.value.isActiveAccount) {
                    viewModel.eventHub.dispatch(AccountBlockEvent(account.id))
                }
            }

            val accountId = viewModel.accountId
            val userRepository = viewModel.eventHub
            // A null account counts as removal, and only that branch records the completed action
            // in state.
            if (refreshedAccount == null) {
                userRepository.post(AccountRemoved(accountId, account.id, account))
                viewModel.state.update { it.copy(completedAction = request.action) }
            } else {
                userRepository.post(AccountChanged(accountId, refreshedAccount, account))
                val readyState = viewModel.fetchAdminAccount()
                // Without admin details, the UI refresh and role update are skipped. The change
                // event has already been posted by then.
                if (readyState != null) {
                    viewModel.refreshAccountUiState(readyState, refreshedAccount)
                    if (request.action in roleChangeActions) {
                        viewModel.updateRoles(readyState, refreshedAccount)
                    }
                }

                // Only a change from suspended to not suspended saves the decision, allows expiry
                // and selects pending users again.
                if (account.isSuspended() && !refreshedAccount.isSuspended()) {
                    viewModel.savedStateHandle["decided"] = true
                    viewModel.state.update { it.copy(canExpire = true) }
                    viewModel.selectPendingUsers()
                }
            }
        }

        // A result that is neither ApiSuccess nor ApiFailure ends the call with no effect.
        if (result is ApiFailure) {
            val error = result.error
            viewModel.sendEvent(error)
        }
    }
}
