package unnamed

import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the admin hub's state on its screen: the rows (with the row asking to sign in again while
 * the account's admin access is not settled), the pull-to-refresh and the subtitle.
 */
class AdminStateCollector(private val activity: AdminActivity) : FlowCollector<Pair<Any?, Boolean>> {
    override suspend fun emit(value: Pair<Any?, Boolean>) {
        val state = value.first as FetchState
        val settled = value.second
        val binding = activity.getBinding()
        binding.refreshLayout.isRefreshing = state.isRefreshing
        val rows = state.toRows().toMutableList()
        val header = state.header
        if (header != null && !settled) {
            rows.add(1, AuthorizeItem(header.a.fullName))
        }
        activity.rowAdapter.submitList(rows)
        activity.supportActionBar?.subtitle = state.title
    }
}
