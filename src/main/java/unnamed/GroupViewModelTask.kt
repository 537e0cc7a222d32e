package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * ModerationViewModel's group work in its own scope, by kind. Kind 2 (GroupActivity's edit-group menu item)
 * asks the screen to open the group dialog on the shown group's description.
 */
class GroupViewModelTask(
    private val viewModel: ModerationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() != 2) throw IllegalArgumentException("GroupViewModelTask kind $kind is not written yet")
        viewModel.actions.send(EditGroupEvent(viewModel.moderationState.value.account?.account?.note))
    }
}
