package unnamed

import androidx.lifecycle.SavedStateHandle

/**
 * The view model of the admin reports list (AdminReportsActivity): the open reports of the admin
 * account's server, 40 a page, through its admin client's reports area, each keyed by its id. The
 * first commit's fuller reports model (ReportsViewModel.kt: filters by state, origin, assignee,
 * rule, target and reporter, kept in the saved state) waits on its filter and loader classes.
 */
class AdminReportsViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    private val loadPage: suspend (ReadyState, String?) -> Any? = { state, maxId ->
        // The hub opens this screen only for a client with a reports area.
        state.backend.getReports()!!.filterReports(AccountRequest(state = AdminReportState.OPEN), maxId)
    }

    @JvmField
    val reportsLoader: PageCache = createEventFlow(40, { report -> (report as AdminReport).reportId }, loadPage)

    /** Loads the list again from its first page. */
    fun refresh() {
        reportsLoader.refresh()
    }
}
