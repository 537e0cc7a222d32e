package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import unnamed.ReportField.ASSIGN
import unnamed.ReportField.CLOSE
import unnamed.ReportField.FILTER_ASSIGNEE
import unnamed.ReportField.FILTER_RULE
import unnamed.ReportField.NOTES
import unnamed.ReportField.REOPEN
import unnamed.ReportOriginFilter.CLOSED
import unnamed.ReportOriginFilter.OPEN
import unnamed.ReportOriginFilter.RESOLVED
import com.google.gson.JsonParser

class ReportService(
    private val service: AdminRestService,
    private val mapper: AdminMapper,
    private val capabilities: ServerCapabilities,
    private val me: Account,
) : ReportsPermission {
    private val assignment = capabilities.has(ServerFeature.ADMIN_PLEROMA_REPORT_ASSIGNMENT)
    private val rules = capabilities.has(ServerFeature.ADMIN_PLEROMA_RULES)
    /**
     * Fixed at construction from the server's capabilities. Assignment and rule filtering appear
     * only when the server advertises them.
     */
    private val features: Set<ReportField> =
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
    private val states: List<ReportOriginFilter?> =
        listOf(OPEN, RESOLVED, CLOSED, null)

    override suspend fun addNote(
        report: AbuseReport,
        content: String,
    ): AbuseReport {
        val id = report.reportId
        val payload = ReportNoteRequest(content)
        service.createReportNote(id, payload)
        // The report is fetched again so the caller gets the server's state after the change.
        return fetchReport(id)
    }

    override suspend fun deleteNote(
        report: AbuseReport,
        note: ReportNoteId,
    ): AbuseReport {
        val id = report.reportId
        service.deleteReportNote(id, note.id)
        return fetchReport(id)
    }

    override fun getScopes(): Set<ReportField> = features

    override suspend fun getReportRules(): List<RuleFilter>? {
        if (!rules) unsupported("The server's admin API doesn't tell the rules reports can name")
        val sourceRules = service.getInstanceRules()
        val rules = sourceRules.sortedWith(RulePriorityComparator())
        // Rules without an id are dropped, and blank hints become null. Sorting happens first, so
        // the priority order carries over.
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
    ): AnnouncementPage? {
        // Unsupported filters are rejected before any request is made.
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
        // A missing or non-numeric token starts again from page 1.
        val pageNumber = page?.let { it.toIntOrNull(10) } ?: 1
        val pageResponse =
            service.getReports(
                state = request.state?.let(AdminMapper::pollStateName),
                page = pageNumber,
                pageSize = PAGE_SIZE,
                rule = request.ruleId,
                assignee = request.assigneeId,
            )
        val items = pageResponse.reports.orEmpty()
        val totalCount = pageResponse.total
        // With a total, more pages exist while the items seen so far fall short of it: page 2 of
        // 20 with total 45 gives 40 < 45, so true; with total 40, false. Without a total, only a
        // full page suggests more.
        val nextPage = totalCount?.let { pageNumber * PAGE_SIZE < totalCount } ?: (items.size >= PAGE_SIZE)
        val entities = items.mapNotNull(mapper::toConversation)
        // An empty page never yields a next token, even when the total claims more items.
        val nextToken: String? = (pageNumber + 1).takeIf { nextPage && items.isNotEmpty() }?.toString()
        return AnnouncementPage(entities, nextToken, pageResponse.total)
    }

    override suspend fun getReportById(reportId: String): AbuseReport = fetchReport(reportId)

    override suspend fun assignReport(report: AbuseReport): AbuseReport? = assignReportTo(report, null)

    override suspend fun unassignReport(report: AbuseReport): AbuseReport? = assignReportTo(report, me.id)

    suspend fun assignReportTo(
        report: AbuseReport,
        assigneeId: String?,
    ): AbuseReport? {
        if (!assignment) unsupported("The server's admin API doesn't assign reports")
        val entry =
            JsonObject().apply {
                addProperty("id", report.reportId)
                // A null assignee is sent as an explicit JSON null, so the key is never left out.
                add("assigned_account", assigneeId?.let(::JsonPrimitive) ?: JsonNull.INSTANCE)
            }
        val payload =
            JsonObject().apply {
                add("reports", JsonArray().apply { add(entry) })
            }
        val id = report.reportId
        performRequest(id) { service.updateReports(payload) }
        return fetchReport(id)
    }

    // A 400 answer carries per-report errors; a "not found" one for this report becomes a 404.
    suspend fun performRequest(
        id: String,
        call: suspend () -> Unit,
    ) = try {
        call()
    } catch (e: ApiException) {
        // Only 400 answers are inspected; any other failure propagates unchanged.
        if (e.code != 400) throw e
        val body = AdminMapper.extractBody(e)
        // A body that fails to parse, is not an array or has no entry for this id gives null, and
        // the body's own message is used instead.
        val bodyError =
            try {
                JsonParser.parseString(body.orEmpty()).takeIf { it is JsonArray }?.asJsonArray
                    ?.filterIsInstance<JsonObject>()?.firstOrNull { it.get("id")?.asString == id }
                    ?.get("error")
                    ?.let { if (it is JsonPrimitive) it.asString else null }
            } catch (ignored: RuntimeException) {
                null
            }
        val message =
            when {
                // Both spellings of the not-found error map to 404.
                bodyError == "not_found" -> AdminMapper.errorResponse(404, bodyError)
                bodyError == "Not found" -> AdminMapper.errorResponse(404, bodyError)
                else -> AdminMapper.errorResponse(400, bodyError ?: AuthErrorMapper.extractMessage(body))
            }
        throw message
    }

    suspend fun setReportState(
        report: AbuseReport,
        state: ReportOriginFilter,
    ): AbuseReport {
        val id = report.reportId
        performRequest(id) { service.updateReportState(report.reportId, state) }
        return fetchReport(id)
    }

    suspend fun fetchReport(id: String): AbuseReport =
        mapper
            .toConversation(
                service.getReport(id),
            ) ?: throw AdminMapper.errorResponse(404, null)

    private companion object {
        const val PAGE_SIZE = 20
    }

    override suspend fun getReportPage(): AdminCount {
        val page =
            service.getReports(
                state = "open",
                page = 1,
                pageSize = 1,
                rule = null,
                assignee = null,
            )
        // Without a total, the count is only the size of a one-item page, so 0 or 1, and hasMore
        // is set.
        val count = page.total ?: page.reports.orEmpty().size
        return AdminCount(count, hasMore = page.total == null)
    }

    override suspend fun updateReportStatus(
        report: AbuseReport,
        resolve: ResolveRequest,
    ): AbuseReport = setReportState(report, RESOLVED)

    override suspend fun reopenReport(report: AbuseReport): AbuseReport = setReportState(report, OPEN)

    override suspend fun closeReport(report: AbuseReport): AbuseReport = setReportState(report, CLOSED)

    override fun getReportFilters(): List<ReportOriginFilter?> = states
}
