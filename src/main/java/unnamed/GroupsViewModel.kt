package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The groups list's view model (GroupsActivity): the groups the server lists for the active account
 * ([ApiService.groups]), a page at a time by offset (the groups held), as a [ListState2]; a failed
 * load, first page or next, is its moreFailed. [refreshing] while a pull-to-refresh runs.
 */
class GroupsViewModel(
    private val api: ApiService,
    private val accounts: AccountManager,
    private val serverInfo: ServerInfoRepository,
) : ViewModel() {
    @JvmField
    val state = MutableStateFlow(ListState2(GroupItemList(), false, false, false, GroupEditState(null, 15, null)))

    @JvmField
    val refreshing = MutableStateFlow(false)

    private var job: Job? = null

    /** The active account's server (its stored-content banner names it). */
    @JvmField
    val domain: String = accounts.activeAccount?.domain.orEmpty()

    /** Whether the active account may make a group: its server offers groups. */
    fun canCreate(): Boolean =
        accounts.activeAccount?.let { serverInfo.getCapabilities(it.domain).supports(Capability.GROUPS) } == true

    init {
        load(true)
    }

    /** Loads the first page again; the groups shown stay until it arrives. */
    fun reload() = load(true)

    /** Loads the next page, unless every group is listed or a load runs. */
    fun loadMore() {
        if (!state.value.complete && job?.isActive != true) load(false)
    }

    private fun load(first: Boolean) {
        job?.cancel()
        job = viewModelScope.launch {
            val current = state.value
            val held = if (first) emptyList() else current.groups.items
            state.value = ListState2(current.groups, current.complete && first, !first, false, current.editor)
            state.value = try {
                val page = api.groups(held.size, PAGE_SIZE)
                ListState2(GroupItemList(held + page), page.size < PAGE_SIZE, false, false, state.value.editor)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ListState2(current.groups, current.complete && first, false, true, state.value.editor)
            }
            refreshing.value = false
        }
    }

    companion object {
        const val PAGE_SIZE = 40

        /** The screen's return (onRestart) and its retry reload the list. */
        @JvmStatic
        fun reload(viewModel: GroupsViewModel) = viewModel.reload()
    }
}
