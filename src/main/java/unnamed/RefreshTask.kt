package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * ModerationViewModel's load (refresh, kind 4): the group (an account on the active account's server)
 * and the active account's relationship to it. loading holds while it runs; a failure marks the state.
 */
class RefreshTask(
    private val viewModel: ModerationViewModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 4) throw IllegalArgumentException("RefreshTask kind $kind is not written yet")
        val state = viewModel._moderationState
        viewModel.loading.value = true
        try {
            val group = viewModel.apiService.account(viewModel.groupId)
            viewModel.appendItem(AccountEntry(group))
            val relationship = viewModel.findRelationship(viewModel.apiService.relationships(listOf(viewModel.groupId)))
            state.value = state.value.copy(relationship = relationship)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.value = state.value.copy(hasError = true)
        } finally {
            viewModel.loading.value = false
        }
    }
}
