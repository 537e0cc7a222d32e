package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The view model of the admin accounts list (AdminAccountsActivity): the server's accounts matching
 * the list's filters ([filterState]: at first the active local accounts, newest first, a choice),
 * 40 a page, through its admin client's accounts area, each keyed by its id; and the filters that
 * area offers ([secondState], once the first page is asked for), which the screen's filter bar
 * shows. (The first commit's loader, ApiCallContinuation's kind 1, is out; this one fits the
 * filters to the area and searches as it does.) An account that an action in its pane changed or removed
 * (AccountChanged, AccountRemoved on the event hub) shows changed or leaves.
 */
class AdminAccountsViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer, eventBus: EventHub) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    @JvmField
    val filterState: StateHandleFlow<TimelineRequest> = StateHandleFlow.held(
        TimelineRequest(AccountOrigin.LOCAL, AccountScope.ACTIVE, null, SearchField.USERNAME, SortOrder.NEWEST, null))

    @JvmField
    val filterChoices = MutableStateFlow<AccountFilterHolder?>(null)

    /** The filters chosen (AdminAccountsStartup's first state). */
    @JvmField
    val firstState: StateFlow<TimelineRequest> = filterState.hidden

    /** What the accounts area offers, once known (AdminAccountsStartup's second state). */
    @JvmField
    val secondState: Flow<AccountFilterHolder> = filterChoices.filterNotNull()

    private val loadPage: suspend (ReadyState, String?) -> Any? = { state, maxId ->
        // The hub opens this screen only for a client with an accounts area.
        val accounts = state.backend.getAccounts()!!
        if (filterChoices.value == null) {
            filterChoices.value = AccountFilterHolder(accounts.filters)
        }
        // The filters fitted to the area (a choice it does not offer becomes its first), and the search.
        val request = filterState.hidden.value
        val offered = accounts.filters
        accounts.postComment(TimelineRequest(request.origin.fitTo(offered.origins), request.status.fitTo(offered.statuses),
            request.query, request.searchType.fitTo(offered.searchTypes), request.sort.fitTo(offered.sorts), request.sinceId), maxId)
    }

    private fun <T> T.fitTo(offered: Set<T>): T = if (this in offered || offered.isEmpty()) this else offered.first()

    @JvmField
    val pager: PageCache = createEventFlow(40, { account -> (account as Account2).id }, loadPage)

    init {
        // An action taken in an account's pane shows here too: a changed account as it is now, a removed one leaves.
        eventBus.collectEvents(viewModelScope) { event ->
            if (event is AccountChanged && event.adminAccountId == adminAccountId) pager.put(event.account)
            if (event is AccountRemoved && event.adminAccountId == adminAccountId) pager.add(event.account)
        }
    }

    /** Shows the accounts matching [request], from the first page. */
    fun update(request: TimelineRequest) {
        filterState.set(request)
        pager.refresh()
    }

    /** The filters chosen, as the area's filter refresh (ItemMoveSuspend variant 0) reads and sets them. */
    val selection: StateHandleFlow<TimelineRequest> get() = filterState
    val selectionState: StateHandleFlow<TimelineRequest> get() = filterState

    /** The admin account's ready state (its client), null when it is not ready. */
    suspend fun loadReport(): ReadyState? = fetchAdminAccount()

    /** The label of the section's filters: the item the screen was opened for, if any. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun resolveLabel(section: AdminSection2, itemId: String?): String? = itemId ?: adminItemId

    /** Shows the accounts matching the filters fitted to the area. */
    fun applySelection(request: TimelineRequest) = update(request)

    /** Loads the list again from its first page. */
    fun refresh() {
        pager.refresh()
    }
}
