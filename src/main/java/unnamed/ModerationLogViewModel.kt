package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The view model of the admin moderation log (AdminModerationLogActivity), written under the
 * screen's name: the log of the admin account's server, a page at a time, through its admin
 * client's moderation log area, searched by [searchQuery] where the area searches and filtered by
 * [actionFilter] where it lists actions (both kept in the saved state); [uiState] holds what the
 * area offers (LogFeatures). The first commit's loader (ApiCallContinuation's kind 4, which names
 * the area's members supportsSearch, supportedActions and listLogs for isSearchable, logTypes and
 * loadLogs) is written out here.
 */
class ModerationLogViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    @JvmField
    val searchQuery: StateHandleFlow<String> = StateHandleFlow.saved(savedStateHandle, "query", "")

    @JvmField
    val actionFilter: StateHandleFlow<String?> = StateHandleFlow.saved(savedStateHandle, "action", null)

    private val features = MutableStateFlow<LogFeatures?>(null)

    /** The log area's features once the account is loaded (null before). */
    @JvmField
    val uiState: StateFlow<LogFeatures?> = features.asStateFlow()

    private val loadPage: suspend (ReadyState, String?) -> Any? = { state, cursor ->
        // The hub opens this screen only for a client with a moderation log area.
        val api = state.backend.getModerationLog()!!
        val text = searchQuery.hidden.value.trim()
        // Empty text, or an area that does not search, sends none.
        val search = if (text.isEmpty() || !api.isSearchable) null else text
        val action = actionFilter.hidden.value
        api.loadLogs(LogQuery(search, if (action != null && action in api.logTypes) action else null), cursor)
    }

    @JvmField
    val pager: PageCache = createEventFlow(40, { entry -> (entry as AdminLogItem).id }, loadPage)

    init {
        viewModelScope.launch {
            val api = fetchAdminAccount()?.backend?.getModerationLog() ?: return@launch
            // Pleroma's log (AdminLogFeed) gives each entry as the server's own sentence.
            features.value = LogFeatures(api.isSearchable, api.logTypes, api is AdminLogFeed)
        }
    }

    /** Searches the log for [text] (kept trimmed), loading it again when that changes the search. */
    fun search(text: String) {
        val trimmed = text.trim()
        if (trimmed != searchQuery.hidden.value) {
            searchQuery.set(trimmed)
            pager.refresh()
        }
    }

    /** Lists only the entries of [action] (all where null), loading the log again when that changes. */
    fun setActionFilter(action: String?) {
        if (action != actionFilter.hidden.value) {
            actionFilter.set(action)
            pager.refresh()
        }
    }
}
