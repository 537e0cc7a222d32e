/*
 * Handles admin report moderation through a Pleroma-style admin API, offering only the actions and
 * filters that the server's capabilities allow. Every method that changes a report (notes,
 * assignment, state) sends its request and then reloads the report through fetchReport, so callers
 * get the server's copy rather than a locally patched one. Assignment and state changes run inside
 * performRequest, which turns 400 answers into 404 or 400 errors using the per-report error list.
 * filterReports treats page tokens as page numbers of PAGE_SIZE items.
 */
package unnamed

import retrofit2.HttpException
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import unnamed.ModerationAction.ASSIGN
import unnamed.ModerationAction.CLOSE
import unnamed.ModerationAction.FILTER_ASSIGNEE
import unnamed.ModerationAction.FILTER_RULE
import unnamed.ModerationAction.NOTES
import unnamed.ModerationAction.REOPEN
import unnamed.AdminReportState.CLOSED
import unnamed.AdminReportState.OPEN
import unnamed.AdminReportState.RESOLVED
import com.google.gson.JsonParser

class ReportService(
    private val service: PleromaAdminApi,
    private val mapper: EntityConverter,
    private val capabilities: ServerCapabilities,
    private val me: Account,
) : ReportsPermission {
    /**
     * These two capability flags are read once at construction and gate the offered scopes, the
     * assignment calls and the rule and assignee filters.
     */
    private val assignment = capabilities.supports(Capability.ADMIN_PLEROMA_REPORT_ASSIGNMENT)
    private val rules = capabilities.supports(Capability.ADMIN_PLEROMA_RULES)
    /**
     * REOPEN, CLOSE and NOTES are always offered; for example, a server with rules but no
     * assignment support gets four scopes.
     */
    private val features: Set<ModerationAction> =
        buildSet {
            add(REOPEN)
            add(CLOSE)
            add(NOTES)
            if (assignment) {
                add(ASSIGN)
                add(FILTER_ASSIGNEE)
            }
            if (rules) add(FILTER_RULE)
        }
    /**
     * The trailing null entry becomes a null state argument in filterReports, so no state filter
     * is sent.
     */
    private val states: List<AdminReportState?> =
        listOf(OPEN, RESOLVED, CLOSED, null)

    override suspend fun addNote(
        report: AdminReport,
        content: String,
    ): AdminReport {
        val id = report.reportId
        val payload = ReportNoteRequest(content)
        service.createReportNote(id, payload)
        // The report is reloaded so the returned copy includes the note the server just stored.
        return fetchReport(id)
    }

    override suspend fun deleteNote(
        report: AdminReport,
        note: ReportNote,
    ): AdminReport {
        val id = report.reportId
        service.deleteReportNote(id, note.id)
        return fetchReport(id)
    }

    override fun getScopes(): Set<ModerationAction> = features

    override suspend fun getReportRules(): List<RuleFilter>? {
        // This check runs before any request when the server can't list rules.
        if (!rules) unsupported("The server's admin API doesn't tell the rules reports can name")
        val sourceRules = service.getInstanceRules()
        // Rules are ordered before mapping; any rule without an id is dropped, and a blank hint
        // becomes a null description.
        val rules = sourceRules.sortedWith(RulePriorityComparator())
        return rules.mapNotNull { rule ->
            val ruleId = rule.id ?: return@mapNotNull null
            RuleFilter(
                id = ruleId,
                text = rule.text.orEmpty(),
                description = rule.hint?.takeIf { it.isNotBlank() },
            )
        }
    }

    override suspend fun filterReports(
        request: AccountRequest,
        page: String?,
    ): AdminPage? {
        // Each filter the API can't express is rejected before any request is sent.
        if (request.accountId != null || request.accountName != null) {
            unsupported("The server's admin API doesn't list the reports of an account")
        }
        if (request.origin != ReportOrigin.ANY) {
            unsupported("The server's admin API doesn't list reports by their origin")
        }
        if (request.ruleId != null && !rules) {
            unsupported("The server's admin API doesn't list reports by rule")
        }
        if (request.assigneeId != null && !assignment) {
            unsupported("The server's admin API doesn't list reports by assignee")
        }
        // The page token is a decimal page number; a null or non-numeric token falls back to page
        // 1.
        val pageNumber = page?.let { it.toIntOrNull(10) } ?: 1
        val pageResponse =
            service.getReports(
                request.state?.let(EntityConverter.Companion::pollStateName),
                pageNumber,
                PAGE_SIZE,
                request.ruleId,
                request.assigneeId,
            )
        @Suppress("UNCHECKED_CAST")
        val items = (pageResponse.a() as List<Report>?).orEmpty()
        val totalCount = pageResponse.b()
        // With a total, page 2 of 45 gives 40 < 45, so there is a next page; without a total, only
        // a full page suggests that more exist.
        val nextPage = totalCount?.let { pageNumber * PAGE_SIZE < totalCount } ?: (items.size >= PAGE_SIZE)
        val entities = items.mapNotNull(mapper::toConversation)
        // An empty page never yields a token; otherwise page 2 yields "3".
        val nextToken: String? = (pageNumber + 1).takeIf { nextPage && items.isNotEmpty() }?.toString()
        // The total is passed on as is and may be null.
        return AdminPage(entities, nextToken, pageResponse.b())
    }

    override suspend fun getReportById(reportId: String): AdminReport = fetchReport(reportId)

    override suspend fun assignReport(report: AdminReport): AdminReport? = assignReportTo(report, me.accountId)

    override suspend fun unassignReport(report: AdminReport): AdminReport? = assignReportTo(report, null)

    /**
     * Sends {"reports":[{"id":…, "assigned_account":…}]}, where a null assignee is written as JSON
     * null and clears the assignment.
     */
    suspend fun assignReportTo(
        report: AdminReport,
        assigneeId: String?,
    ): AdminReport? {
        if (!assignment) unsupported("The server's admin API doesn't assign reports")
        val entry =
            JsonObject().apply {
                addProperty("id", report.reportId)
                add("assigned_account", assigneeId?.let(::JsonPrimitive) ?: JsonNull.INSTANCE)
            }
        val payload =
            JsonObject().apply {
                add("reports", JsonArray().apply { add(entry) })
            }
        val id = report.reportId
        performRequest(id) { service.assignReportAccount(JsonBodies.toRequestBody(payload)) }
        return fetchReport(id)
    }

    // A 400 answer carries per-report errors; a "not found" one for this report becomes a 404.
    suspend fun performRequest(
        id: String,
        call: suspend () -> Unit,
    ) = try {
        call()
    } catch (e: HttpException) {
        // Any status other than 400 is rethrown unchanged.
        if (e.code() != 400) throw e
        val body = EntityConverter.Companion.extractBody(e)
        val bodyError =
            try {
                // The body must be a JSON array; the error is taken from the first object whose id
                // matches this report, and only when it is a primitive. A parse failure or any
                // other shape yields null.
                JsonParser.parseString(body.orEmpty()).takeIf { it is JsonArray }?.asJsonArray
                    ?.filterIsInstance<JsonObject>()?.firstOrNull { it.get("id")?.asString == id }
                    ?.get("error")
                    ?.let { if (it is JsonPrimitive) it.asString else null }
            } catch (ignored: RuntimeException) {
                null
            }
        // Both spellings of not found map to 404; otherwise a 400 carries the per-report error, or
        // else a message extracted from the raw body.
        val message =
            when {
                bodyError == "not_found" -> EntityConverter.Companion.errorResponse(404, bodyError)
                bodyError == "Not found" -> EntityConverter.Companion.errorResponse(404, bodyError)
                else -> EntityConverter.Companion.errorResponse(400, bodyError ?: AuthErrorMapper.extractMessage(body))
            }
        throw message
    }

    suspend fun setReportState(
        report: AdminReport,
        state: AdminReportState,
    ): AdminReport {
        val id = report.reportId
        performRequest(id) {
            // The state change runs inside performRequest, so its 400 answers are reshaped like
            // those of assignment.
            ReportStateUpdater(this@ReportService, report, state)()
        }
        return fetchReport(id)
    }

    /** The Pleroma admin API the report requests go to (`ReportStateUpdater` calls it). */
    fun getService(): PleromaAdminApi = service

    /**
     * A converter result of null becomes a 404 error.
     */
    suspend fun fetchReport(id: String): AdminReport =
        mapper
            .toConversation(
                service.getReport(id),
            ) ?: throw EntityConverter.Companion.errorResponse(404, null)

    private companion object {
        // The same size is used both for the request and for the next-page arithmetic.
        const val PAGE_SIZE = 20
    }

    /** The count of open reports, under the name its continuation (PleromaCountOpenContinuation) calls. */
    suspend fun countOpen(): AdminCount = getReportPage()

    /**
     * Requests one open report per page, so only the total matters. Without a total, the count
     * falls back to the list size (0 or 1), and the second field records that the total was
     * missing.
     */
    override suspend fun getReportPage(): AdminCount {
        val page =
            service.getReports(
                "open",
                1,
                1,
                null,
                null,
            )
        val count = page.b() ?: page.a().orEmpty().size
        return AdminCount(count, page.b() == null)
    }

    /**
     * Resolving maps directly to the RESOLVED state.
     */
    override suspend fun updateReportStatus(
        report: AdminReport,
        resolve: ResolveRequest,
    ): AdminReport = setReportState(report, RESOLVED)

    override suspend fun reopenReport(report: AdminReport): AdminReport = setReportState(report, OPEN)

    override suspend fun closeReport(report: AdminReport): AdminReport = setReportState(report, CLOSED)

    override fun getReportFilters(): List<AdminReportState?> = states
}
