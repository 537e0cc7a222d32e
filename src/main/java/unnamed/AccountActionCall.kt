package unnamed

import kotlin.coroutines.Continuation

/** Runs the account [action] on [account] through the admin account's accounts area (SelectionViewModel.postAccountUpdate). */
class AccountActionCall(
    private val account: Account2,
    private val action: AccountActionRequest,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? = state.backend.getAccounts()!!.fetchAccounts(account, action)
}
