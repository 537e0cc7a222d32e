/*
 * Adapts an admin API's report endpoints to ReportsPermission. Reports are fetched or resolved
 * through api, converted with EntityConverters.toReport on Dispatchers.Default, and paged by
 * max_id links. mapStateToFilters turns a report state into two list filters, and its output
 * depends on the presenceFilters flag fixed at construction. Accept/reject resolutions and
 * origin-filtered listings are checked for before any request is made.
 */
package unnamed

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GoToSocialAdminAccounts(private val api: AdminApi, val gson: Gson, private val presenceFilters: Boolean) : ReportsPermission {

    val features: Set<ModerationAction> = setOf(ModerationAction.RESOLVE_COMMENT, ModerationAction.FILTER_TARGET, ModerationAction.FILTER_REPORTER)

    override fun getScopes(): Set<ModerationAction> = features

    /**
     * The null entry is a selectable filter, and mapStateToFilters handles it in its own branch.
     */
    val states: List<AdminReportState?> =
        listOf(AdminReportState.OPEN, AdminReportState.RESOLVED, null)

    override fun getReportFilters(): List<AdminReportState?> = states

    override suspend fun updateReportStatus(report: AdminReport, resolution: ResolveRequest): AdminReport? {
        // Accept/reject is refused before any request is sent.
        if (resolution.resolvedAs != null) {
            Exceptions.throwIllegalState("The server's admin API doesn't accept or reject reports")
            return null
        }
        // A null or blank reason, such as "  ", is sent as null, so no empty comment reaches the
        // server.
        val comment = resolution.reason.takeIf { !it.isNullOrBlank() }
        val updated = api.resolveReport(report.reportId, comment)
        return withContext(Dispatchers.Default) {
            EntityConverters.toReport(updated, gson)
        } ?: run {
            ErrorReporter.report("Report " + report.reportId + " without its target")
            null
        }
    }

    override suspend fun filterReports(request: AccountRequest, maxId: String?): AdminPage? {
        if (request.origin != ReportOrigin.ANY) {
            Exceptions.throwIllegalState("The server's admin API doesn't list reports by their origin")
            return null
        }
        val filters = mapStateToFilters(request.state)
        val response = api.listReports(
            filters.first,
            filters.second,
            request.reporterId,
            request.accountId,
            maxId,
            PAGE,
            request.sinceId
        )
        @Suppress("UNCHECKED_CAST")
        val reports = EntityConverters.unwrapBody(response) as List<AdminReport2>
        val processed = withContext(Dispatchers.Default) {
            // mapNotNull drops reports whose conversion yields null, so a page can hold fewer than
            // PAGE items.
            reports.mapNotNull {
                EntityConverters.toReport(it, gson)
            }
        }
        // Paging is based on the raw server list, not the processed one
        val nextId = EntityConverters.findNextLinkOrNull(response, reports, "max_id")
        return AdminPage(processed, nextId)
    }

    override suspend fun getReportById(id: String): AdminReport? {
        val fetched = api.getReport(id)
        return withContext(Dispatchers.Default) {
            EntityConverters.toReport(fetched, gson)
        } ?: run {
            ErrorReporter.report("Report $id without its target")
            null
        }
    }

    override suspend fun getReportPage(): AdminCount {
        val filters = mapStateToFilters(AdminReportState.OPEN)
        val response = api.listReports(
            filters.first, filters.second, null, null, null, MAX_PAGE, null
        )

        val items = EntityConverters.unwrapBody(response) as List<*>
        val count = items.size
        // Both conditions are needed: 100 items with a next link gives (100, true), while 37 items
        // gives (37, false).
        val hasMore =
            count >= MAX_PAGE && EntityConverters.extractNextLink(response, "max_id") != null
        return AdminCount(count, hasMore)
    }

    /**
     * With presenceFilters true, null maps to (true, true) and OPEN to (null, null). With it
     * false, they map to (null, null) and (false, null). Any other state maps to (true, null).
     */
    fun mapStateToFilters(state: AdminReportState?): Pair<Boolean?, Boolean?> {
        if (state == null) {
            return if (presenceFilters) Pair(true, true) else Pair(null, null)
        } else if (state == AdminReportState.OPEN) {
            return Pair(if (presenceFilters) null else false, null)
        } else {
            return Pair(true, null)
        }
    }

    private companion object {
        const val PAGE = 40
        const val MAX_PAGE = 100
    }
}
