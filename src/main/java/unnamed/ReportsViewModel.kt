/*
 * Holds the admin report list's filters and the filter choices that the active account's server
 * offers. Filters are read from the saved state under fixed keys and written back by saveFilters,
 * so they outlive the view model. fetchReports reads the account's report permission, publishes
 * the offered filters, trims the current filters to what that permission allows and, when rule
 * filtering is offered, adds the rules. updateFilters and refreshIfStale clear the paging loader
 * so that the list loads again.
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReportsViewModel(
    val savedState: SavedStateHandle,
    context: StatsRepository,
    args: Authorizer,
    val repository: ReportRepository
) : AdminAccountViewModel(savedState, context, args) {

    /**
     * Starts from the saved state; within this class it changes only through updateFilters and
     * fetchReports, and both save the new value.
     */
    val filtersFlow = MutableStateFlow(initialFilters())
    @JvmField
    val filters: StateHandleFlow<ReportFilters> = StateHandleFlow.of(filtersFlow)

    /**
     * Stays null until fetchReports finds a ready admin account whose backend has a reports
     * permission.
     */
    val reportsFlow = MutableStateFlow<ReportsFilterHolder?>(null)
    val reports: StateFlow<ReportsFilterHolder?> = reportsFlow.asStateFlow()

    /**
     * refreshIfStale treats zero as no recorded load and does nothing.
     */
    var lastRefreshMillis: Long = 0L
    var forceRefresh = false
    var currentAccountId: String? = null

    private fun initialFilters(): ReportFilters {
        val storedState = savedState.get<Any?>("adminReportsState") as String?
        val reportState = when {
            storedState == null -> ReportOriginFilter.OPEN
            storedState == "ALL" -> null
            else -> ReportOriginFilter.values().firstOrNull { it.name == storedState } ?: ReportOriginFilter.OPEN
        }
        // An origin name that is missing or matches no constant gives ANY.
        val reportOrigin = ReportOrigin.values()
            .firstOrNull { it.name == savedState.get<Any?>("origin") }
            ?: ReportOrigin.ANY
        val assignedToMe = savedState.get<Any?>("assignedToMe") as Boolean? ?: false
        // A rule is restored only when its id is stored; missing text becomes an empty string.
        val rule = (savedState.get<Any?>("ruleId") as String?)?.let {
            RuleFilter(it, savedState.get<Any?>("ruleText") as String? ?: "", null)
        }
        val target = buildAccountRef("adminReportsTargetId", "adminReportsTargetName")
        val reporter = buildAccountRef("adminReportsReporterId", "adminReportsReporterName")
        return ReportFilters(reportState, reportOrigin, assignedToMe, rule, target, reporter)
    }

    fun buildAccountRef(idKey: String, nameKey: String): AccountRef? {
        // An absent or empty id gives no reference, and a missing name falls back to the id; for
        // example, id 42 with no name gives AccountRef(42, 42).
        val id = (savedState.get<Any?>(idKey) as String?)?.takeIf { it.isNotEmpty() } ?: return null
        return AccountRef(id, savedState.get<Any?>(nameKey) as String? ?: id)
    }

    /**
     * Paging loader whose pages come from ReportsPageLoad over this view model; clear and refresh
     * make it load again.
     */
    @JvmField
    val reportsLoader = createEventFlow(40, StatusCallback(15), ReportsPageLoad(this))

    init {
        viewModelScope.launch(block = SuspendedAction(this, null, 0))
        viewModelScope.launch(block = SuspendedAction(this, null, 1))
    }

    suspend fun fetchReports() {
        // Returns early unless fetchAdminAccount yields a ReadyState, and again when the backend
        // has no reports permission, leaving reportsFlow unchanged.
        val reportsRepository = fetchAdminAccount() as ReadyState? ?: return
        currentAccountId = reportsRepository.account.accountId
        val reports = reportsRepository.backend.reports ?: return

        val reportFilters = reports.reportFilters
        val scopes = reports.scopes
        // The holder is published before the rules are requested, so reports is set even when that
        // request fails.
        val initial = fetchItemData(AdminSection2.REPORTS, null) as String?
        @Suppress("UNCHECKED_CAST")
        reportsFlow.value = ReportsFilterHolder(initial, reportFilters as List<ReportOriginFilter?>, scopes as Set<ModerationAction>)

        // Stored filters may name options this server does not offer; only a changed result is
        // written back.
        val sanitized = sanitizeFilters(filtersFlow.value, reports)
        if (sanitized != filtersFlow.value) {
            filtersFlow.value = sanitized
            saveFilters(sanitized)
        }

        // A failed rule request leaves the holder without rules.
        if (ModerationAction.FILTER_RULE !in reports.scopes) return
        val result = runRequest(ReportPageRequest(26))
        if (result is Outcome.Success) {
            @Suppress("UNCHECKED_CAST")
            val rules = result.value as List<RuleFilter>
            // A null holder stays null.
            reportsFlow.update { it?.withRules(rules) }
        }
    }

    // Reloads when a refresh was requested or the last load is older than two minutes.
    fun refreshIfStale() {
        if (lastRefreshMillis == 0L) return
        // For example, with a load at 1,000,000 ms, only 90 s have passed at 1,090,000 ms, so
        // nothing happens without forceRefresh; at 1,130,000 ms the loader is cleared.
        if (!forceRefresh && SystemClock.elapsedRealtime() - lastRefreshMillis < 120000L) return
        // One reload consumes the forced request.
        forceRefresh = false
        reportsLoader.clear()
    }

    /** Loads the list again from its first page (pull to refresh, a change of the shown report). */
    fun refresh() {
        reportsLoader.refresh()
    }

    fun saveFilters(filters: ReportFilters) {
        // ALL stands for a null state, matching how initialFilters reads it; absent optional
        // filters store null, which initialFilters reads as unset.
        savedState.set("adminReportsState", filters.state?.name ?: "ALL")
        savedState.set("origin", filters.origin.name)
        savedState.set("assignedToMe", filters.assignedToMe)
        savedState.set("ruleId", filters.rule?.id)
        savedState.set("ruleText", filters.rule?.text)
        savedState.set("adminReportsTargetId", filters.target?.id)
        savedState.set("adminReportsTargetName", filters.target?.acct)
        savedState.set("adminReportsReporterId", filters.reporter?.id)
        savedState.set("adminReportsReporterName", filters.reporter?.acct)
    }

    fun updateFilters(filters: ReportFilters) {
        // An equal filter set neither saves nor reloads.
        if (filters == filtersFlow.value) return
        filtersFlow.value = filters
        saveFilters(filters)
        reportsLoader.clear()
    }

    companion object {
        /**
         * Keeps each filter only where the permission offers it and otherwise uses the neutral
         * value ANY, false or null; for example, without FILTER_ORIGIN in the scopes, any chosen
         * origin becomes ANY.
         */
        fun sanitizeFilters(
            filters: ReportFilters,
            reports: ReportsPermission
        ): ReportFilters {
            val scopes = reports.scopes
            return ReportFilters(
                if (filters.state in reports.reportFilters) {
                    filters.state
                } else {
                    // A state that is not offered is replaced by CollectionFunctions.b0 over the offered filters,
                    // which may be null.
                    CollectionFunctions.b0(reports.reportFilters) as ReportOriginFilter?
                },
                if (ModerationAction.FILTER_ORIGIN in scopes) filters.origin else ReportOrigin.ANY,
                if (ModerationAction.FILTER_ASSIGNEE in scopes) filters.assignedToMe else false,
                if (ModerationAction.FILTER_RULE in scopes) filters.rule else null,
                if (ModerationAction.FILTER_TARGET in scopes) filters.target else null,
                if (ModerationAction.FILTER_REPORTER in scopes) filters.reporter else null
            )
        }
    }
}
