package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The moderation screen's sign-up queue step (ModerationViewModel2: kind 0 when the screen opens,
 * kind 1 when the queue ran out): where the screen decides sign-ups ([AdminAccountState.canExpire]),
 * selects the next waiting account and loads it.
 */
class ResetSuspendLambda(
    private val viewModel: ModerationViewModel2,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!viewModel.state.value.canExpire) return
        val selected = viewModel.state.value.selectedTag
        viewModel.selectPendingUsers()
        val next = viewModel.state.value.selectedTag
        if (next != null && next != selected) {
            viewModel.setLoading(false)
        }
    }
}
