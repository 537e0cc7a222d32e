package unnamed

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The view model of the admin reports list (AdminReportsActivity): the reports of the admin
 * account's server that match the list's [filters] (the open ones at first), 40 a page, through its
 * admin client's reports area, each keyed by its id; and the filters that area offers ([choices],
 * once the first page is asked for), which the screen's filter bar shows. The first commit's fuller
 * reports model (ReportsViewModel.kt: the filters kept in the saved state, stored filters the area
 * does not offer reset) waits on its loader classes.
 */
class AdminReportsViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    /**
     * The reports' state, origin, assignee, rule, reported account and reporter the list shows: at
     * first the open reports, or those the screen's intent names (the account pane's reports about
     * an account: its id and name, and the state, "ALL" for any).
     */
    @JvmField
    val filters: StateHandleFlow<ReportFilters> = StateHandleFlow.held(
        ReportFilters(
            when (val stored = savedStateHandle.get<String>("adminReportsState")) {
                null -> AdminReportState.OPEN
                "ALL" -> null
                else -> AdminReportState.entries.firstOrNull { it.name == stored } ?: AdminReportState.OPEN
            },
            ReportOrigin.ANY, false, null,
            // An empty stored id counts as absent; without a stored name the id is shown.
            savedStateHandle.get<String>("adminReportsTargetId")?.takeIf { it.isNotEmpty() }?.let {
                AccountRef(it, savedStateHandle.get<String>("adminReportsTargetName") ?: it)
            },
            null,
        )
    )

    /** What the reports area lets the list be filtered by; null until the first page is asked for. */
    @JvmField
    val choices = MutableStateFlow<ReportsFilterHolder?>(null)

    @Suppress("UNCHECKED_CAST")
    private val loadPage: suspend (ReadyState, String?) -> Any? = { state, maxId ->
        // The hub opens this screen only for a client with a reports area.
        val reports = state.backend.getReports()!!
        if (choices.value == null) {
            // Rules are asked for only where the area filters by rule; failing, the list goes on without
            // them (ReportsViewModel.fetchReports applies them only on success).
            val scopes = reports.scopes as Set<ModerationAction>
            val rules = if (ModerationAction.FILTER_RULE !in scopes) emptyList() else try {
                (reports.getReportRules() as List<RuleFilter>?).orEmpty()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emptyList()
            }
            val states = reports.reportFilters as List<AdminReportState?>
            val adminUrl = ChannelFlows.formatItem(state.account().server, state.config(), AdminSection2.REPORTS, null)
            choices.value = ReportsFilterHolder(adminUrl, states, scopes, rules)
            // Filters the area does not offer are reset (ReportsViewModel.sanitizeFilters): a state
            // to the area's first one (s61.b0, firstOrNull), the others to none.
            val f = filters.hidden.value
            filters.set(
                ReportFilters(
                    if (f.state in states) f.state else states.firstOrNull(),
                    if (ModerationAction.FILTER_ORIGIN in scopes) f.origin else ReportOrigin.ANY,
                    ModerationAction.FILTER_ASSIGNEE in scopes && f.assignedToMe,
                    f.rule.takeIf { ModerationAction.FILTER_RULE in scopes },
                    f.target.takeIf { ModerationAction.FILTER_TARGET in scopes },
                    f.reporter.takeIf { ModerationAction.FILTER_REPORTER in scopes },
                )
            )
        }
        val f = filters.hidden.value
        reports.filterReports(
            AccountRequest(
                state = f.state,
                accountId = f.target?.id,
                origin = f.origin,
                ruleId = f.rule?.id,
                assigneeId = if (f.assignedToMe) state.account.accountId else null,
                reporterId = f.reporter?.id,
            ),
            maxId,
        )
    }

    @JvmField
    val reportsLoader: PageCache = createEventFlow(40, { report -> (report as AdminReport).reportId }, loadPage)

    /** Shows the reports matching [filters], from the first page; the same filters again change nothing. */
    fun updateFilters(filters: ReportFilters) {
        if (filters == this.filters.hidden.value) return
        this.filters.set(filters)
        reportsLoader.refresh()
    }

    /** Loads the list again from its first page. */
    fun refresh() {
        reportsLoader.refresh()
    }
}
