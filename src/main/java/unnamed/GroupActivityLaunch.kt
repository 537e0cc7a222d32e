package unnamed

import android.os.Bundle
import android.view.View
import com.fenbevex.tusky.components.groups.GroupActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import social.ree.chudsky.R

/**
 * GroupActivity's work in its lifecycle scope, by kind. Kind 2 shows ModerationViewModel's state while the
 * screen lives (GroupActivityHandler's rendering, whose file waits on its other classes): the group's
 * name and address in the header and title, the membership button (join, leave or a pending request),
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
        // An edit asked for opens the group dialog on the group's description, once (GroupActivityHandler's events).
        scope.launch {
            viewModel.actionFlow.collect { event ->
                if (event is EditGroupEvent) {
                    val fragmentManager = activity.supportFragmentManager
                    if (fragmentManager.findFragmentByTag("GroupDialogFragment") == null) {
                        val dialog = GroupEditDialogFragment()
                        dialog.arguments = Bundle().apply {
                            putString("groupId", viewModel.groupId)
                            putString("description", event.description)
                        }
                        dialog.show(fragmentManager, "GroupDialogFragment")
                    }
                }
            }
        }
        var failed = false
        viewModel.moderationState.collect { moderation ->
            // A failed load with no group shown offers a retry; a failed change over a shown group is a notice.
            if (moderation.hasError && !failed && moderation.account == null) {
                Snackbar.make(activity.getBinding().root, R.string.error_generic, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.action_retry) { viewModel.retry() }.show()
            } else if (moderation.hasError && !failed) {
                Snackbar.make(activity.getBinding().root, R.string.error_generic, Snackbar.LENGTH_LONG).show()
            }
            failed = moderation.hasError
            // The active account may post to the group while it is a member.
            val relationship = moderation.relationship
            val account = viewModel.accountRepository.activeAccount?.takeIf { relationship?.isMember == true }
            // A member may edit the group (the server lets members set its description).
            val state = GroupViewState(account, moderation.account?.account, relationship?.isMember == true, relationship)
            val previous = activity.groupData
            activity.groupData = state
            val binding = activity.getBinding()
            val group = state.group
            if (group != null) {
                binding.headerView.visibility = View.VISIBLE
                binding.groupDisplayName.text = group.name
                binding.groupUsername.text = activity.getString(R.string.status_username_format, group.username)
                activity.supportActionBar?.title = group.name
            }
            binding.actionView.visibility = if (relationship != null) View.VISIBLE else View.GONE
            // A change already running is not asked for again.
            binding.actionView.isEnabled = !moderation.isUpdating
            if (relationship != null) {
                binding.actionView.setText(
                    if (relationship.isMember) R.string.action_unfollow
                    else if (relationship.isRequested) R.string.state_follow_requested
                    else R.string.action_follow
                )
            }
            if (activity.getActionButton() != null) binding.fab.show() else binding.fab.hide()
            if (state.canEdit != previous.canEdit) activity.invalidateOptionsMenu()
        }
    }
}
