package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.groups.GroupsActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import social.ree.chudsky.R

/** Shows the groups list's state: its rows, the create button where the server offers groups, the first page's progress, an empty or failed list's message, and a failed next page's snackbar. */
private fun GroupsActivity.render(state: ListState2) {
    uiState = state
    adapter.submitList(state.groups.items)
    val binding = getBinding()
    val empty = state.groups.items.isEmpty()
    binding.progressBar.visibility = if (empty && !state.complete && !state.moreFailed) View.VISIBLE else View.GONE
    binding.loadMoreProgress.visibility = if (state.loadingMore) View.VISIBLE else View.GONE
    binding.createButton.visibility = if (getViewModel().canCreate()) View.VISIBLE else View.GONE
    if (empty && state.moreFailed) {
        binding.messageView.setup(R.drawable.elephant_error, R.string.error_load_groups) { getViewModel().reload() }
    } else if (empty && state.complete) {
        binding.messageView.setup(R.drawable.elephant_friend_empty, R.string.groups_empty, null)
    }
    binding.messageView.visibility = if (empty && (state.moreFailed || state.complete)) View.VISIBLE else View.GONE
    if (!empty && state.moreFailed && pendingRefresh == null) {
        pendingRefresh = Snackbar.make(binding.root, R.string.error_load_groups, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.action_retry) { getViewModel().reload() }
            .also { it.show() }
    } else if (!state.moreFailed) {
        pendingRefresh?.dismiss()
        pendingRefresh = null
    }
}

/**
 * The groups list's jobs: kind 1 (the screen's start, launched on its lifecycle scope) shows the
 * view model's state and its refreshing flag while the screen is started.
 */
class GroupsLoader(
    private val activity: GroupsActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Byte,
) : (kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>) -> Any? {
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<Unit>): Any? {
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { activity.getViewModel().refreshing.collect { activity.getBinding().swipeRefreshLayout.isRefreshing = it } }
                activity.getViewModel().state.collect { activity.render(it) }
            }
        }
        return Unit
    }

    companion object {
        /** The pull-to-refresh: the first page again, the refreshing flag up until it arrives. */
        @JvmStatic
        fun load(viewModel: GroupsViewModel) {
            viewModel.refreshing.value = true
            viewModel.reload()
        }
    }
}
