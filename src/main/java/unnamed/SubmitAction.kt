package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/**
 * Runs an alias job that DomainStateViewModel.submit started (adding or removing an alias), then
 * ends the job's busy state: an alias list in the answer replaces the shown one, a failure goes out
 * as an event, and with [reload] a success loads the list again.
 */
class SubmitAction(
    private val kind: Byte,
    completion: Continuation<*>?,
    private val block: suspend () -> Any?,
    private val viewModel: DomainStateViewModel,
    private val reload: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val outcome = block()
        val aliases = (outcome as? ApiResult.Success<*>)?.value as? AliasesResult
        @Suppress("UNCHECKED_CAST")
        (viewModel.stateFlow as MutableStateFlow<AccountState>).update {
            AccountState(aliases ?: it.result, it.loading, it.message, false)
        }
        if (outcome is ApiResult.Failure) {
            @Suppress("UNCHECKED_CAST")
            (viewModel.events as Channel<Any?>).send(outcome.error)
        } else if (reload) {
            viewModel.fetchDomain()
        }
    }
}
