package unnamed

import android.os.SystemClock

/**
 * The page load of the reports list ([ReportsViewModel.reportsLoader]): a page of the reports
 * area's reports after the cursor (null for the first page, which also records when the list was
 * last loaded), filtered by the list's filters as far as the area takes them.
 */
class ReportsPageLoad(private val viewModel: ReportsViewModel) : suspend (ReadyState, String?) -> Any? {

    override suspend fun invoke(state: ReadyState, maxId: String?): Any? {
        val reports = state.backend.reports
        if (maxId == null) viewModel.lastRefreshMillis = SystemClock.elapsedRealtime()
        val filters = ReportsViewModel.sanitizeFilters(viewModel.filters.hidden.value, reports)
        return reports.filterReports(
            AccountRequest(
                state = filters.state,
                accountId = filters.target?.id,
                origin = filters.origin,
                ruleId = filters.rule?.id,
                assigneeId = if (filters.assignedToMe) state.account.accountId else null,
                reporterId = filters.reporter?.id,
            ),
            maxId,
        )
    }
}
