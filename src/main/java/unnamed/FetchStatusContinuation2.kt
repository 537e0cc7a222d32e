package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 0: shows the thread pane's status alone (ThreadViewModel.loadStatus) while its context
 * loads. Callers pass the compiled lambda's completion as null.
 */
class FetchStatusContinuation2(
    private val viewModel: ThreadViewModel,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadStatus()
    }
}
