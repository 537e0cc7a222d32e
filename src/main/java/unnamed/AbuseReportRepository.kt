/*
 * Exposes report moderation over the server's admin API: raw AbuseReport lists from calls.fetch
 * become AdminReport through mapping, with reported notes converted by mapper. Listing and
 * counting page backwards with an untilId cursor, and filtering by target or reporter happens
 * after each page arrives. Each write action sends one or two calls.request calls, then
 * fetchOrFallback rereads the report or applies a local edit. The resolution capability decides
 * both the offered scopes and which endpoints each write uses.
 */
package unnamed

import com.fenbevex.tusky.entity.Status
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException

class AbuseReportRepository(
    private val calls: MisskeyAdminCalls,
    private val mapping: AbuseReportMapper,
    private val capabilities: ServerCapabilities,
    private val mapper: EntityMapper,
) : ReportsPermission {

    /**
     * Resolve-as and moderation notes are offered only with the resolution capability, which
     * keepNote and the resolvedAs path of updateReportStatus also need.
     */
    override fun getScopes(): Set<ModerationAction> =
        buildSet {
            add(ModerationAction.FORWARD)
            add(ModerationAction.FILTER_ORIGIN)
            add(ModerationAction.FILTER_TARGET)
            add(ModerationAction.FILTER_REPORTER)
            if (isResolutionEnabled()) {
                add(ModerationAction.RESOLVE_AS)
                add(ModerationAction.MODERATION_NOTE)
            }
        }

    override fun getReportFilters(): List<AdminReportState?> =
        listOf(AdminReportState.OPEN, AdminReportState.RESOLVED, null)

    /**
     * Walks at most COUNT_PAGES pages of MAX_PAGE, so it counts up to 1000. Pages of 100, 100 and
     * 37 give AdminCount(237, false). Ten full pages give 1000 with true, so more may exist.
     */
    override suspend fun getReportPage(): AdminCount {
        var fetched = 0
        var untilId: String? = null
        repeat(COUNT_PAGES) {
            val page = calls.fetch<List<AbuseReport>>(
                "admin/abuse-user-reports",
                Pair("limit", MAX_PAGE),
                Pair("untilId", untilId),
                Pair("state", "unresolved"),
            )
            fetched += page.size
            if (page.size < MAX_PAGE) return AdminCount(fetched, false)
            untilId = page.last().id
        }
        return AdminCount(fetched, true)
    }

    /**
     * Unfiltered, this reads one page of PAGE reports. With a target or reporter filter it scans
     * up to SCAN_PAGES pages of MAX_PAGE and stops once PAGE matches are collected, so results can
     * exceed PAGE: 8 matches then 15 gives 23.
     */
    override suspend fun filterReports(
        fields: AccountRequest,
        untilId: String?,
    ): AdminPage {
        val scoped = fields.accountId != null || fields.reporterId != null
        val targetFilter = fields.accountId
        val reporterFilter = fields.reporterId
        val reports = ArrayList<AbuseReport>()
        var cursor = untilId
        val maxPages = if (scoped) SCAN_PAGES else 1
        var pageIndex = 0
        // Filtering happens on the client, so filtered queries scan several full pages
        while (pageIndex < maxPages) {
            val limit = if (scoped) MAX_PAGE else PAGE
            val page = calls.fetch<List<AbuseReport>>(
                "admin/abuse-user-reports",
                Pair("limit", limit),
                Pair("untilId", cursor),
                Pair(
                    "state",
                    when (fields.state) {
                        AdminReportState.OPEN -> "unresolved"
                        AdminReportState.RESOLVED -> "resolved"
                        AdminReportState.CLOSED -> "resolved"
                        null -> null
                    },
                ),
                Pair(
                    "reporterOrigin",
                    when (fields.origin) {
                        ReportOrigin.ANY -> "combined"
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
            // The next cursor is the last raw id of a full page, not of the last match, so the
            // next call resumes after everything scanned; a short page leaves it null.
            val full = page.size >= limit
            val lastId = page.lastOrNull()?.id
            cursor = if (full) lastId else null
            if (cursor == null || reports.size >= PAGE) break
            pageIndex++
        }
        return AdminPage(reports.map(mapping::toAbuseReport), cursor)
    }

    override suspend fun getReportById(reportId: String): AdminReport {
        val report = mapping.toAbuseReport(findReport(reportId))
        return AdminReport.copy(report, null, fetchNotes(report.statusIds as List<String>), null, null, null, null, 0x1a4102)
    }

    /**
     * Without the capability, forwarding only happens through resolving, so an open report goes to
     * Exceptions.throwIllegalState and other states are resolved with forward set.
     */
    override suspend fun forwardReport(report: AdminReport): AdminReport? {
        if (isResolutionEnabled()) {
            calls.request(
                "admin/forward-abuse-user-report",
                Pair("reportId", report.reportId),
            )
        } else if (report.state == AdminReportState.OPEN) {
            Exceptions.throwIllegalState("The server's admin API doesn't forward reports without resolving them")
            return null
        } else {
            calls.request(
                "admin/resolve-abuse-user-report",
                Pair("reportId", report.reportId),
                Pair("forward", true),
            )
        }
        // The fallback marks the report CLOSED with forwarded=true.
        return fetchOrFallback(report) { AdminReport(it.reportId, AdminReportState.CLOSED, it.category, it.comment, it.createdAt, it.updatedAt, it.resolvedAt, it.reporter, it.target, it.assignee, it.resolvedBy, it.statuses, it.statusIds, it.rules, true, it.remote, it.notes, it.moderationNote, it.resolutionComment, it.resolvedAs, it.copies) }
    }

    override suspend fun updateReportStatus(
        report: AdminReport,
        status: ResolveRequest,
    ): AdminReport? {
        // Forwards only on request, for a target with a domain, and when not already forwarded, so
        // a repeat call does not forward twice.
        val forward = status.notify && report.target.domain != null && report.forwarded != true
        if (!isResolutionEnabled()) {
            calls.request(
                "admin/resolve-abuse-user-report",
                Pair("reportId", report.reportId),
                Pair("forward", forward),
            )
        } else {
            // With the capability the forward goes out as its own request before the resolve;
            // without it, both share the single resolve call.
            if (forward) {
                calls.request(
                    "admin/forward-abuse-user-report",
                    Pair("reportId", report.reportId),
                )
            }
            val resolvedAs = when (status.resolvedAs) {
                ResolvedAs.ACCEPT -> "accept"
                ResolvedAs.REJECT -> "reject"
                null -> null
            }
            calls.request(
                "admin/resolve-abuse-user-report",
                Pair("reportId", report.reportId),
                Pair("resolvedAs", resolvedAs),
            )
        }
        return fetchOrFallback(report) {
            AdminReport.copy(it, null, null, forward || it.forwarded == true, null, null, null, 0x1a0900)
        }
    }

    /**
     * The capability is checked before any request, and the fallback carries the note text.
     */
    override suspend fun keepNote(report: AdminReport, note: String): AdminReport? {
        if (!isResolutionEnabled()) {
            Exceptions.throwIllegalState("The server's admin API doesn't keep notes on reports")
            return null
        }
        calls.request(
            "admin/update-abuse-user-report",
            Pair("reportId", report.reportId),
            Pair("moderationNote", note),
        )
        return fetchOrFallback(report) { AdminReport.copy(it, null, null, null, note, null, null, 0x184902) }
    }

    /**
     * Each note needs its own notes/show call. A failing note is logged and dropped, so the list
     * may be shorter than the ids; cancellation is rethrown.
     */
    suspend fun fetchNotes(statusIds: List<String>): List<Status> =
        statusIds.take(MAX_NOTES).mapNotNull { noteId ->
            try {
                val note = calls.fetch<MisskeyNote>(
                    "notes/show",
                    Pair("noteId", noteId))
                mapper.toStatus(note, { _, _ -> null }, null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logging.sink.e(e, "Failed to fetch reported note: ${e.message}")
                null
            }
        }

    suspend fun fetchOrFallback(
        report: AdminReport,
        fallback: (AdminReport) -> AdminReport,
    ): AdminReport = try {
        // The refreshed copy keeps the statuses of the report passed in, so notes are not fetched
        // again. findReport's not-found error, like any failure but cancellation, is logged and
        // answered with fallback(report).
        AdminReport.copy(mapping.toAbuseReport(findReport(report.reportId)), null, report.statuses, null, null, null, null, 0x1a4102)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logging.sink.e(e, "Failed to refresh report ${report.reportId}")
        fallback(report)
    }

    // untilId is exclusive; appending a character makes the report itself the first result
    suspend fun findReport(reportId: String): AbuseReport =
        calls.fetch<List<AbuseReport>>(
            "admin/abuse-user-reports",
            Pair("limit", 1),
            Pair("untilId", reportId + "0"),
        ).firstOrNull { it.id == reportId }
            ?: throw ApiException.create("admin/abuse-user-reports", NOT_FOUND, "No such abuse report.")

    fun isResolutionEnabled(): Boolean =
        capabilities.supports(Capability.ADMIN_MISSKEY_REPORT_RESOLUTION)

    /**
     * PAGE is both the unfiltered page size and the match target for filtered scans, which
     * SCAN_PAGES caps at 500 reports per call.
     */
    companion object {
        const val PAGE = 20
        const val COUNT_PAGES = 10
        const val MAX_PAGE = 100
        const val SCAN_PAGES = 5
        const val MAX_NOTES = 10
        private const val NOT_FOUND = HttpURLConnection.HTTP_NOT_FOUND
    }
}
