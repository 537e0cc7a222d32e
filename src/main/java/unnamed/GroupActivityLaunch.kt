package unnamed

import android.os.Bundle
import android.view.View
import com.fenbevex.tusky.components.groups.GroupActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import social.ree.chudsky.R

/**
 * GroupActivity's work in its lifecycle scope, by kind. Kind 2 shows ModerationViewModel's state while the
 * screen lives (GroupActivityHandler's rendering): the group's
 * name, address, avatar, description and followers in the header and title, the membership button (join, leave or a pending request),
 * the compose button for a member, the edit-group item for a member, the loading state, a failed load with
 * a retry, and the group dialog when an edit is asked for.
 */
class GroupActivityLaunch(
    private val activity: GroupActivity,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() != 2) throw IllegalArgumentException("GroupActivityLaunch kind $kind is not written yet")
        val viewModel = activity.getViewModel()
        scope.launch { viewModel.loading.collect { activity.mutableLoading.value = it } }
        // The view model's events (GroupActivityHandler's kind 1): an edit asked for opens the group dialog on the
        // group's description, once.
        scope.launch { viewModel.actionFlow.collect(GroupActivityHandler(activity, 1)) }
        // Its state, drawn by GroupActivityHandler's kind 0.
        val render = GroupActivityHandler(activity, 0)
        combine(viewModel.moderationState, viewModel.accountDetails.flow) { moderation, details -> moderation to details }.collect { (moderation, details) ->
            // A failed change over a shown group is a notice (a failed load with no group shown offers a retry: the
            // handler's).
            if (moderation.hasError && !activity.groupData.failed && moderation.account != null) {
                Snackbar.make(activity.getBinding().root, R.string.error_generic, Snackbar.LENGTH_LONG).show()
            }
            // The account the screen was opened for may post to the group while it is a member.
            val relationship = moderation.relationship
            val account = details?.takeIf { relationship?.isMember == true }
            // A member may edit the group (the server lets members set its description).
            render.i(GroupViewState(account, moderation.account?.account, relationship?.isMember == true, relationship,
                moderation.hasError, null, false, moderation.isUpdating))
        }
    }
}
