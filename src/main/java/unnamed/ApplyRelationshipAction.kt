package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * ModerationViewModel's membership change (updateRelationshipState, kind 21) for the account session:
 * an AllFilter joins the group (follows it), a GroupFilter leaves it; the relationship the server gives
 * back is shown. A failed change sets the error flag (a notice over the shown group). Either way the update's
 * flag is cleared.
 */
class ApplyRelationshipAction(
    private val viewModel: ModerationViewModel,
    private val session: Account,
    private val filter: Any,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 21) throw IllegalArgumentException("ApplyRelationshipAction kind $kind is not written yet")
        val state = viewModel._moderationState
        try {
            val updated = when (filter) {
                is AllFilter -> viewModel.apiService.followAccount(filter.groupId, filter.reblogs, filter.notify)
                else -> viewModel.apiService.unfollowAccount((filter as GroupFilter).groupId)
            }
            state.value = state.value.copy(relationship = updated, isUpdating = false)
        } catch (e: CancellationException) {
            state.value = state.value.copy(isUpdating = false)
            throw e
        } catch (e: Exception) {
            state.value = state.value.copy(isUpdating = false, hasError = true)
        }
    }
}
