package unnamed

import kotlin.coroutines.Continuation

/** An action on the instance pane's server ([ListViewModel.observeRequest]): runs it when the server offers it. */
class ListViewModelCoroutine2(
    private val viewModel: ListViewModel,
    private val list: List<*>,
    private val action: FederationActionType,
    completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        if (action !in list) return Unit
        viewModel.perform(action)
        return Unit
    }
}
