package unnamed

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GoToSocialAdminAccounts(private val api: AdminApi2, private val gson: Gson, private val presenceFilters: Boolean) : ReportsPermission {

    override val features: Set<ReportField> = setOf(ReportField.RESOLVE_COMMENT, ReportField.FILTER_TARGET, ReportField.FILTER_REPORTER)

    override val states: List<ReportOriginFilter?> =
        listOf(ReportOriginFilter.OPEN, ReportOriginFilter.RESOLVED, null)

    override suspend fun updateReportStatus(report: AbuseReport, resolution: ResolveRequest): AbuseReport? {
        // Forwarding and accept/reject are refused before any request is sent.
        if (resolution.forward) {
            throwIllegalState("The server's admin API doesn't forward reports")
            return null
        }
        if (resolution.action != null) {
            throwIllegalState("The server's admin API doesn't accept or reject reports")
            return null
        }
        // A blank comment is sent as null.
        val comment = resolution.comment.takeIf { !it.isNullOrBlank() }
        val updated = api.resolveReport(report.reportId, comment)
        // A null result is reported as a report without its target and returned as null.
        return withContext(Dispatchers.Default) {
            getProcessedReport(updated, this@GoToSocialAdminAccounts)
        } ?: run {
            ErrorReporter.report("Report " + report.reportId + " without its target")
            null
        }
    }

    override suspend fun filterReports(request: AccountRequest, maxId: String?): AnnouncementPage? {
        // Origin filters are refused before any request is sent.
        if (request.origin != ReportOrigin.ANY) {
            throwIllegalState("The server's admin API doesn't list reports by their origin")
            return null
        }
        val filters = mapStateToFilters(request.state)
        val response = api.listReports(
            filters.first,
            filters.second,
            request.account,
            request.targetAccount,
            maxId,
            PAGE,
            request.domain
        )
        val reports = response.unwrapBody()
        // Reports whose processing yields null are dropped, so a page may hold fewer than PAGE.
        val processed = withContext(Dispatchers.Default) {
            reports.mapNotNull {
                getProcessedReport(it, this@GoToSocialAdminAccounts)
            }
        }
        // Paging is based on the raw server list, not the processed one
        val nextId = response.findNextLinkOrNull(reports, "max_id")
        return AnnouncementPage(processed, nextId)
    }

    override suspend fun getReportById(id: String): AbuseReport? {
        val fetched = api.getReport(id)
        return withContext(Dispatchers.Default) {
            getProcessedReport(fetched, this@GoToSocialAdminAccounts)
        } ?: run {
            ErrorReporter.report("Report $id without its target")
            null
        }
    }

    override suspend fun getReportPage(): CountResult {
        val filters = mapStateToFilters(ReportOriginFilter.OPEN)
        val response = api.listReports(
            filters.first, filters.second, null, null, null, MAX_PAGE, null
        )

        val items = response.unwrapBody()
        val count = items.size
        // More exist only if a full page of 100 came back and a next link is present.
        val hasMore =
            count >= MAX_PAGE && response.extractNextLink("max_id") != null
        return CountResult(count, hasMore)
    }

    /**
     * Returns the first two listReports arguments. A null state becomes (true, true) with
     * presenceFilters, else (null, null); OPEN sends false first only without presenceFilters.
     */
    fun mapStateToFilters(state: ReportOriginFilter?): Pair<Boolean?, Boolean?> {
        if (state == null) {
            return if (presenceFilters) Pair(true, true) else Pair(null, null)
        } else if (state == ReportOriginFilter.OPEN) {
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
