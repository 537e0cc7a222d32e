package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A timeline pane's collectors, by [kind]: 0 shows each window of the timeline the view model
 * pages, 1 whether a refresh at the top is under way. Any other kind runs AdminSuspendLambda's
 * kind 25 (kinds 0 and 1) while the pane's view is started.
 */
class TimelineLoadCoroutine(
    private val fragment: StatusListFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> fragment.viewModel.timelineState.collect { fragment.show(it as FilterState) }
            1 -> fragment.viewModel.uiState.collect { fragment.updateLoadingState(it.top) }
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED,
                AdminSuspendLambda(25, null, fragment) as suspend CoroutineScope.() -> Unit)
        }
    }
}
