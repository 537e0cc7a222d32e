package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/**
 * Loads the active account's aliases for DomainStateViewModel.fetchDomain (started only when the
 * account has a [domain]): the list on success, else no list and the server's message.
 */
class FetchDomainAction(
    private val kind: Byte,
    completion: Continuation<*>?,
    private val viewModel: DomainStateViewModel,
    private val domain: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val accountId = viewModel.arguments.activeAccount?.accountId ?: ""
        val outcome = invokeSafely { viewModel.repository.accountAliases(accountId) }
        @Suppress("UNCHECKED_CAST")
        (viewModel.stateFlow as MutableStateFlow<AccountState>).update {
            when (outcome) {
                is ApiResult.Success -> AccountState(outcome.value, false, null, it.busy)
                is ApiResult.Failure -> AccountState(null, false, (outcome.error as? ApiErrorResult)?.message, it.busy)
            }
        }
    }
}
