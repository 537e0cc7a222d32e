package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The instance pane's load ([ListViewModel.refresh]): the server's profile (ProfileStateLoader). */
class ListViewModelCoroutine3(
    private val viewModel: ListViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ProfileStateLoader(viewModel).run()
    }
}
