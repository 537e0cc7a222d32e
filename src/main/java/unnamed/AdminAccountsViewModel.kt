package unnamed

import androidx.lifecycle.SavedStateHandle

/**
 * The view model of the admin accounts list (AdminAccountsActivity): the server's active local
 * accounts, newest first, 40 a page, through its admin client's accounts area, each keyed by its
 * id. (The filters the first commit's screen offers, `filterState` and `update`, come with its
 * filter bar's classes; this default filter is a choice.)
 */
class AdminAccountsViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    private val loadPage: suspend (ReadyState, String?) -> Any? = { state, maxId ->
        // The hub opens this screen only for a client with an accounts area.
        state.backend.getAccounts()!!.postComment(
            TimelineRequest(AccountOrigin.LOCAL, AccountScope.ACTIVE, null, SearchField.USERNAME, SortOrder.NEWEST, null), maxId)
    }

    @JvmField
    val pager: PageCache = createEventFlow(40, { account -> (account as Account2).id }, loadPage)

    /** Loads the list again from its first page. */
    fun refresh() {
        pager.refresh()
    }
}
