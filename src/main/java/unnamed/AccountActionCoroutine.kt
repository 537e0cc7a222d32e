package unnamed

import kotlin.coroutines.Continuation
import unnamed.Outcome.Success

/**
 * An account action the moderation screen runs (ModerationViewModel2.handleAction): through the
 * accounts area; the screen then shows the account the server gives back, the event hub tells the
 * other admin screens, and the action's result is the screen's effect.
 */
class AccountActionCoroutine(
    private val action: AdminAction2,
    private val viewModel: ModerationViewModel2,
    private val account: Account2,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val request = AccountActionRequest(action)
        val result = viewModel.runRequest { it.backend.getAccounts()!!.fetchAccounts(account, request) }
        if (result is Success) {
            val done = result.value as AccountActionResult?
            val updated = done?.account
            if (updated != null) {
                viewModel.eventHub.post(AccountChanged(viewModel.key, updated, account))
                viewModel.fetchAdminAccount()?.let { viewModel.refreshAccountUiState(it, updated) }
            } else {
                viewModel.eventHub.post(AccountRemoved(viewModel.key, account.id, account))
            }
            if (done != null) viewModel.effectChannel.send(AccountMessageAction(done, account, action))
        }
    }
}
