package unnamed

import com.fenbevex.tusky.entity.Status
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException

class AbuseReportRepository(
    private val calls: MisskeyAdminCalls,
    private val mapping: AbuseReportMapper,
    private val capabilities: ServerCapabilities,
    private val mapper: StatusMapper,
) : ReportsPermission {

    /**
     * RESOLVE_AS and MODERATION_NOTE are offered only when keepNote and resolvedAs can be sent.
     */
    override val scopes: Set<ReportField>
        get() = buildSet {
            add(ReportField.FORWARD)
            add(ReportField.FILTER_ORIGIN)
            add(ReportField.FILTER_TARGET)
            add(ReportField.FILTER_REPORTER)
            if (isResolutionEnabled()) {
                add(ReportField.RESOLVE_AS)
                add(ReportField.MODERATION_NOTE)
            }
        }

    /**
     * null stands for no state filter.
     */
    override fun getReportFilters(): List<ReportOpenStatus?> =
        listOf(ReportOpenStatus.OPEN, ReportOpenStatus.RESOLVED, null)

    override suspend fun getReportPage(): CountResult {
        var fetched = 0
        var untilId: String? = null
        repeat(COUNT_PAGES) {
            val page = calls.request<List<ReportRecord>>(
                "admin/abuse-user-reports",
                Pair("limit", MAX_PAGE),
                Pair("untilId", untilId),
                Pair("state", "unresolved"),
            )
            fetched += page.size
            // A short page means nothing is left. Otherwise counting stops after 10 pages of 100,
            // and a total of 1000 is reported as capped.
            if (page.size < MAX_PAGE) return CountResult(fetched, capped = false)
            untilId = page.last().id
        }
        return CountResult(fetched, capped = true)
    }

    override suspend fun filterReports(
        fields: ReportFields,
        untilId: String?,
    ): Page<AbuseReport> {
        val scoped = fields.targetUserId != null || fields.reporterId != null
        val targetFilter = fields.targetUserId
        val reporterFilter = fields.reporterId
        val reports = ArrayList<ReportRecord>()
        var cursor = untilId
        // Filtering by user happens here, so a scoped query scans up to 5 pages of 100 (500
        // records) and stops once 20 matches are collected. An unscoped query reads one page of
        // 20.
        val maxPages = if (scoped) SCAN_PAGES else 1
        var pageIndex = 0
        // Filtering happens on the client, so filtered queries scan several full pages
        while (pageIndex < maxPages) {
            val limit = if (scoped) MAX_PAGE else PAGE
            val page = calls.request<List<ReportRecord>>(
                "admin/abuse-user-reports",
                Pair("limit", limit),
                Pair("untilId", cursor),
                Pair(
                    "state",
                    when (fields.state) {
                        ReportOpenStatus.OPEN -> "unresolved"
                        ReportOpenStatus.RESOLVED -> "resolved"
                        // The state filter only knows unresolved and resolved, so ESCALATED is
                        // listed with the resolved ones.
                        ReportOpenStatus.ESCALATED -> "resolved"
                        null -> null
                    },
                ),
                Pair(
                    "reporterOrigin",
                    when (fields.origin) {
                        ReportOrigin.COMBINED -> "combined"
                        ReportOrigin.LOCAL -> "local"
                        ReportOrigin.REMOTE -> "remote"
                    },
                ),
            )
            reports.addAll(
                page.filter {
                    (targetFilter == null || it.targetUserId == targetFilter) &&
                        (reporterFilter == null || it.reporterId == reporterFilter)
                },
            )
            // Results can run past PAGE, because every match on the last scanned page is kept.
            val full = page.size >= limit
            val lastId = page.lastOrNull()?.id
            // The cursor is the last id of the raw page, not of the last match, so the next call
            // resumes after everything already scanned. A short page sets it to null, which marks
            // the end.
            cursor = if (full) lastId else null
            if (cursor == null || reports.size >= PAGE) break
            pageIndex++
        }
        return Page(reports.map(mapping::toAbuseReport), cursor)
    }

    override suspend fun getReportById(reportId: String): AbuseReport {
        val report = mapping.toAbuseReport(findReport(reportId))
        return report.copy(statuses = fetchNotes(report.statusIds))
    }

    override suspend fun forwardReport(report: AbuseReport): AbuseReport? {
        // Without resolution support, a report can only be forwarded by resolving it with
        // forward=true. That is why an open report returns null instead of being resolved as a
        // side effect.
        if (isResolutionEnabled()) {
            calls.execute(
                "admin/forward-abuse-user-report",
                Pair("reportId", report.reportId),
            )
        } else if (report.state == ReportOpenStatus.OPEN) {
            assertionFailed("The server's admin API doesn't forward reports without resolving them")
            return null
        } else {
            calls.execute(
                "admin/resolve-abuse-user-report",
                Pair("reportId", report.reportId),
                Pair("forward", true),
            )
        }
        // The fallback marks the report ESCALATED with forwarded=true.
        return fetchOrFallback(report) { it.copy(forwarded = true, state = ReportOpenStatus.ESCALATED) }
    }

    override suspend fun updateReportStatus(
        report: AbuseReport,
        status: ResolveRequest,
    ): AbuseReport? {
        // Forwarding is never requested again once report.forwarded is true.
        val forward = status.forward && !report.target.isForwardable && report.forwarded != true
        if (!isResolutionEnabled()) {
            calls.execute(
                "admin/resolve-abuse-user-report",
                Pair("reportId", report.reportId),
                Pair("forward", forward),
            )
        } else {
            // With resolution support, forwarding is its own call, made before resolving.
            if (forward) {
                calls.execute(
                    "admin/forward-abuse-user-report",
                    Pair("reportId", report.reportId),
                )
            }
            val resolvedAs = when (status.resolvedAs) {
                ReportState.RESOLVED -> "accept"
                ReportState.ESCALATED -> "reject"
                null -> null
            }
            calls.execute(
                "admin/resolve-abuse-user-report",
                Pair("reportId", report.reportId),
                Pair("resolvedAs", resolvedAs),
            )
        }
        return fetchOrFallback(report) {
            it.copy(
                state = ReportOpenStatus.RESOLVED,
                forwarded = forward || it.forwarded == true,
            )
        }
    }

    override suspend fun keepNote(report: AbuseReport, note: String): AbuseReport? {
        if (!isResolutionEnabled()) {
            assertionFailed("The server's admin API doesn't keep notes on reports")
            return null
        }
        calls.execute(
            "admin/update-abuse-user-report",
            Pair("reportId", report.reportId),
            Pair("moderationNote", note),
        )
        return fetchOrFallback(report) { it.copy(note = note) }
    }

    /**
     * At most MAX_NOTES notes are fetched. A note that fails is logged and dropped, so the rest
     * still load.
     */
    suspend fun fetchNotes(statusIds: List<String>): List<Status> =
        statusIds.take(MAX_NOTES).mapNotNull { noteId ->
            try {
                val note = calls.request<MisskeyNote>(
                    "notes/show",
                    Pair("noteId", noteId))
                mapper.toStatus(note, { null }, null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logging.failure(e, "Failed to fetch reported note: ${e.message}")
                null
            }
        }

    suspend fun fetchOrFallback(
        report: AbuseReport,
        fallback: (AbuseReport) -> AbuseReport,
    ): AbuseReport = try {
        // The notes already loaded are carried over, so a refresh does not fetch them again.
        mapping.toAbuseReport(findReport(report.reportId)).copy(statuses = report.statuses)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logging.failure(e, "Failed to refresh report ${report.reportId}")
        // If the refresh fails, the caller's expected change is applied locally. The action itself
        // has already been sent.
        fallback(report)
    }

    // untilId is exclusive; appending a character makes the report itself the first result
    suspend fun findReport(reportId: String): ReportRecord =
        calls.request<List<ReportRecord>>(
            "admin/abuse-user-reports",
            Pair("limit", 1),
            Pair("untilId", reportId + "0"),
        ).firstOrNull { it.id == reportId }
            ?: throw ApiException.create("admin/abuse-user-reports", NOT_FOUND, "No such abuse report.")

    fun isResolutionEnabled(): Boolean =
        capabilities.supports(Capability.ADMIN_MISSKEY_REPORT_RESOLUTION)

    companion object {
        const val PAGE = 20
        const val COUNT_PAGES = 10
        const val MAX_PAGE = 100
        const val SCAN_PAGES = 5
        const val MAX_NOTES = 10
        private const val NOT_FOUND = HttpURLConnection.HTTP_NOT_FOUND
    }
}
