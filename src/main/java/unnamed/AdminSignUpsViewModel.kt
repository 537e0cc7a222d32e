package unnamed

import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The view model of the admin sign-ups list (AdminSignUpsActivity): the first commit's
 * SelectionViewModel (the pending count, the approval defaults, the account actions) with the
 * server's local accounts waiting for approval, newest first, 40 a page, through its admin client's
 * accounts area, each keyed by its id, and the ids the moderator selected (kept in the saved state
 * under "selected").
 */
class AdminSignUpsViewModel(
    private val savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer,
    eventBus: EventHub, navigator: PermissionCache,
) : SelectionViewModel(savedStateHandle, repository, authorizer, eventBus, navigator) {

    /** When the list last started loading from its first page (elapsed realtime), 0 before. */
    @JvmField
    var lastRefreshTime: Long = 0L

    private val loadPage: suspend (ReadyState, String?) -> Any? = { state, maxId ->
        if (maxId == null) {
            lastRefreshTime = SystemClock.elapsedRealtime()
            viewModelScope.launch { refreshPendingCount() }
        }
        // The hub opens this screen only for a client with an accounts area.
        state.backend.getAccounts()!!.postComment(
            TimelineRequest(AccountOrigin.LOCAL, AccountScope.PENDING, null, SearchField.USERNAME, SortOrder.NEWEST, null), maxId)
    }

    @JvmField
    val paging: PageCache = createEventFlow(40, { account -> (account as Account2).id }, loadPage)

    init {
        // An action done on a sign-up (TaskDispatchCoroutine's kind 6 posts it) loads the list again.
        viewModelScope.launch { events.collect { if (it is AccountActionDone) refresh() } }
    }

    @JvmField
    val selectedIds: MutableStateFlow<Set<String>> =
        MutableStateFlow(savedStateHandle.get<Array<String>>("selected")?.toSet() ?: emptySet())

    @JvmField
    val selectedIdsFlow: StateFlow<Set<String>> = selectedIds.asStateFlow()

    /** Saves the selection, as an array under the key the constructor reads back. */
    fun onSelectionChanged() {
        savedStateHandle["selected"] = selectedIds.value.toTypedArray()
    }

    /** Loads the list again from its first page. */
    fun refresh() {
        paging.refresh()
    }

    /**
     * Runs the action on the sign-up through the client's accounts area: once it went through,
     * the list loads again without the account; a failure shows as the screen's error.
     */
    suspend fun updateSignUp(account: Account2, request: AccountActionRequest): Any? {
        val outcome = fetchAccountState { state ->
            outcomeOf {
                state.backend.getAccounts()!!.fetchAccounts(account, request)
            }
        }
        val error = outcome.errorOrNull()
        if (error != null) {
            sendEvent(error)
        } else {
            refresh()
        }
        return outcome
    }
}
