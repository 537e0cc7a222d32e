package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The admin announcements list: the server's announcements (through the admin account's
 * announcements area) with the list's load state, and the announcements the editor gave back.
 */
class AdminAnnouncementsViewModel(savedStateHandle: SavedStateHandle, statsRepository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, statsRepository, authorizer) {

    /** Holds the announcements as last loaded. */
    class Loader {
        @JvmField val items = MutableStateFlow<List<Announcement>>(emptyList())
    }

    @JvmField val loader = Loader()

    /** The fields the server keeps (its announcements area's features), known once loaded; the rows show those. */
    @JvmField val features = MutableStateFlow<Set<ComposeField>>(emptySet())

    private val loadStateFlow = MutableStateFlow<ViewState>(ViewStateIdle.INSTANCE)
    @JvmField val loadState: StateFlow<ViewState> = loadStateFlow.asStateFlow()

    private val editedChannel = Channel<Pair<Boolean, Announcement>>(Channel.UNLIMITED)

    /** An announcement the editor created (true) or changed (false). */
    @JvmField val events: Flow<Pair<Boolean, Announcement>> = editedChannel.receiveAsFlow()

    private var loadJob: Job? = null

    /** The list's pager, under the name the refresh (SearchPagerRefreshReference) reads: this model, whose refresh loads it again. */
    @JvmField val pager: AdminAnnouncementsViewModel = this

    /** The same, under the name the list's refresh (DispatchTask kind 2) reads. */
    @JvmField val refresher: AdminAnnouncementsViewModel = this

    init {
        refresh()
    }

    fun refresh() {
        loadJob?.cancel()
        loadStateFlow.value = ViewStateIdle.INSTANCE
        loadJob = viewModelScope.launch {
            val outcome = fetchAccountState { state ->
                outcomeOf { state.backend.getAnnouncements()!!.also { features.value = it.features }.fetchPage(null) }
            }
            val error = outcome.errorOrNull()
            if (error != null) {
                loadStateFlow.value = ErrorState(error)
            } else {
                @Suppress("UNCHECKED_CAST")
                val items = ((outcome as Outcome.Success).value as AdminPage).items as List<Announcement>
                loader.items.value = items
                loadStateFlow.value = Loaded(items.isEmpty())
            }
        }
    }

    /** Deletes [announcement] on the server (AnnouncementAction's kind 1); the list then loads again, or the failure is told. */
    fun delete(announcement: Announcement) {
        selectItem("delete announcement " + announcement.id) {
            val error = fetchAccountState { state -> outcomeOf { state.backend.getAnnouncements()!!.deleteAnnouncement(announcement) } }.errorOrNull()
            if (error != null) sendEvent(error) else refresh()
        }
    }

    /**
     * The editor saved [announcement]: the change is told (created when the list did not hold it)
     * and the list is loaded again.
     */
    fun onEdited(announcement: Announcement) {
        editedChannel.trySend(loader.items.value.none { it.id == announcement.id } to announcement)
        refresh()
    }
}
