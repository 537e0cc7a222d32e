package unnamed

import kotlin.coroutines.Continuation

/**
 * A request of the admin instance pane ([ListViewModel.observeRequest]), picked by [kind]: 1, the
 * servers the account's federation area allows (PreflightCheckLambda).
 */
class ObserveBlock(
    private val viewModel: ListViewModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? = when (kind) {
        1 -> (state.backend.getFederation() ?: throw AdminApiException("The server's admin API doesn't keep an allow list", 0)).fetchDomains()
        else -> throw IllegalArgumentException("ObserveBlock kind $kind")
    }
}
