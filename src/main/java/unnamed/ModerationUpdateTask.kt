package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException

/**
 * The group dialog's edit save (kind 22): sets the group's description on the server. The group
 * the server answers with becomes the loaded group and its id the dialog's done state; a failure
 * becomes the dialog's failed state, with the server's reason.
 */
class ModerationUpdateTask(
    private val kind: Byte,
    completion: Continuation<Any?>?,
    private val viewModel: ModerationViewModel,
    private val description: String,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { save() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    private suspend fun save() {
        val state = viewModel.moderationState
        state.value = try {
            val group = viewModel.apiService.updateGroup(viewModel.groupId, description.trim().ifEmpty { null })
            state.value.copy(account = AccountEntry(group), groupState = GroupEditState(null, 7, group.id))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.value.withGroupState(GroupEditState(CommonUtils.getErrorMessage(e), 9, null))
        }
    }
}
