package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The groups list's view model (GroupsActivity): the groups the server lists for the active account
 * ([ApiService.groups]), a page at a time by offset, as a [ListState2]; [refreshing] while a
 * pull-to-refresh runs.
 */
class GroupsViewModel(private val api: ApiService) : ViewModel() {
    @JvmField
    val state = MutableStateFlow(ListState2(GroupItemList(), false, false, false, GroupPagingState(null, 15, null)))

    @JvmField
    val refreshing = MutableStateFlow(false)

    private var job: Job? = null

    init {
        load(null)
    }

    /** Loads the first page again; the groups shown stay until it arrives. */
    fun reload() = load(null)

    /** Loads the next page, unless every group is listed or a load runs. */
    fun loadMore() {
        val current = state.value
        if (!current.complete && job?.isActive != true) load(current.editor.offset ?: 0)
    }

    private fun load(offset: Int?) {
        job?.cancel()
        job = viewModelScope.launch {
            val current = state.value
            val paging = current.editor
            if (offset != null) state.value = ListState2(current.groups, false, true, false, paging)
            state.value = try {
                val page = api.groups(offset ?: 0, paging.limit)
                val items = if (offset == null) page else current.groups.items + page
                ListState2(GroupItemList(items), page.size < paging.limit, false, false, GroupPagingState(items.size, paging.limit, null))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (offset == null) {
                    ListState2(current.groups, current.complete, false, false, GroupPagingState(paging.offset, paging.limit, e))
                } else {
                    ListState2(current.groups, false, false, true, paging)
                }
            }
            refreshing.value = false
        }
    }

    companion object {
        /** The screen's return (onRestart) and its retry reload the list. */
        @JvmStatic
        fun reload(viewModel: GroupsViewModel) = viewModel.reload()
    }
}
