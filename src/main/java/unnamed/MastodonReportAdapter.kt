/*
 * Adapts a Mastodon-style admin report API to ReportsPermission, turning server capabilities into
 * the categories and filters it offers and the requests it accepts. The categories list is built
 * once at construction and is shared by getCategories and the check in changeCategory.
 * filterReports turns a request into query parameters, fetches a page, and maps each item through
 * ApiMapper.toReport. The single-report actions pass the report id to the matching api call and
 * map the returned report the same way.
 */
package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Admin reports adapter for servers that offer the Mastodon admin API.
 */
internal class MastodonReportAdapter(
    private val api: AdminReportApi,
    private val capabilities: ServerCapabilities,
) : ReportsPermission {
    override fun getCategories(): List<String> = categories

    /**
     * Order is fixed: spam, legal if supported, violation, dislike if supported, other. A server
     * with neither capability yields spam, violation, other.
     */
    private val categories: List<String> = buildList {
        add(CATEGORY_SPAM)
        if (capabilities.supports(Capability.ADMIN_MASTODON_LEGAL_REPORTS)) add(CATEGORY_LEGAL)
        add(CATEGORY_VIOLATION)
        if (capabilities.supports(Capability.ADMIN_MASTODON_DISLIKE_REPORTS)) add(CATEGORY_DISLIKE)
        add(CATEGORY_OTHER)
    }

    override fun getReportType() = CATEGORY_VIOLATION

    override fun getScopes() = setOf(
        ModerationAction.ASSIGN,
        ModerationAction.REOPEN,
        ModerationAction.CATEGORY,
        ModerationAction.RULES,
        ModerationAction.FILTER_TARGET,
        ModerationAction.FILTER_REPORTER
    )

    /**
     * The null entry means all reports. It is offered only with ADMIN_MASTODON_ALL_REPORTS, the
     * same capability that filterReports requires before it accepts a null state.
     */
    override fun getReportFilters() = if (capabilities.supports(Capability.ADMIN_MASTODON_ALL_REPORTS)) listOf(
        AdminReportState.OPEN,
        AdminReportState.RESOLVED,
        null // All
    ) else listOf(AdminReportState.OPEN, AdminReportState.RESOLVED)

    /**
     * Fetches one unfiltered page of up to COUNT_PAGE items, so the count never exceeds 100. The
     * flag only says whether a further page exists; for example, 100 items with a next page gives
     * AdminCount(100, true).
     */
    override suspend fun getReportPage(): AdminCount {
        val response = api.getReports(emptyMap(), null, COUNT_PAGE)
        val items = response.items()
        val nextEndpoint = response.nextPageId(items.size, COUNT_PAGE, items.lastOrNull()?.id)
        return AdminCount(items.size, nextEndpoint != null)
    }

    override suspend fun filterReports(
        request: AccountRequest,
        maxId: String?
    ): AdminPage {
        // Only ReportOrigin.ANY is accepted; any other origin goes to invalidState.
        val api = api.takeIf { request.origin == ReportOrigin.ANY } ?: invalidState("The server's admin API doesn't list reports by origin")
        val query = buildMap<String, String> {
            // OPEN sends no resolved flag and relies on the server's default listing. RESOLVED
            // sends resolved=true. A null state sends both flags, and only when the capability
            // exists; every other state is rejected.
            when (request.state) {
                AdminReportState.OPEN -> Unit
                AdminReportState.RESOLVED -> put("resolved", "true")
                null -> {
                    if (capabilities.supports(Capability.ADMIN_MASTODON_ALL_REPORTS)) {
                        put("resolved", "true")
                        put("unresolved", "true")
                    } else invalidState("The server's admin API doesn't list all reports at once")
                }
                else -> invalidState("The server's admin API doesn't close reports")
            }
            // The target of the report maps to target_account_id, while the reporter maps to
            // account_id.
            request.accountId?.let {
                put("target_account_id", it)
            }
            request.reporterId?.let {
                put("account_id", it)
            }
            request.sinceId?.let {
                put("since_id", it)
            }
        }
        // maxId is passed apart from the query as the paging cursor, with a page size of 40.
        val response = api.getReports(query, maxId, PAGE)
        val items = response.items()
        val nextEndpoint = response.nextPageId(items.size, PAGE, items.lastOrNull()?.id)
        return AdminPage(items.map(ApiMapper::toReport), nextEndpoint)
    }

    override suspend fun getReportRules(): List<RuleFilter> {
        return api.getRules().map(ApiMapper::toAccountField)
    }

    override suspend fun getReportById(id: String) = api.getReport(id).let(ApiMapper::toReport)

    override suspend fun assignReport(
        report: AdminReport
    ) = api.assign(report.reportId).let(ApiMapper::toReport)

    override suspend fun updateReportStatus(
        report: AdminReport,
        request: ResolveRequest
    ): AdminReport =
        api.resolve(report.reportId).let(ApiMapper::toReport)

    override suspend fun reopenReport(
        report: AdminReport
    ) = api.reopen(report.reportId).let(ApiMapper::toReport)

    override suspend fun unassignReport(
        report: AdminReport
    ) = api.unassign(report.reportId).let(ApiMapper::toReport)

    override suspend fun changeCategory(
        report: AdminReport,
        category: String,
        ruleIds: List<String>
    ): AdminReport {
        // Validates against the capability-derived list, so "legal" is rejected on a server
        // without legal-report support.
        if (category !in categories) invalidState("The server's admin API doesn't " +
                "put reports in the category $category")
        val body = JsonObject().apply {
            addProperty("category", category)
            // Rule ids are sent only for the violation category. Every other category sends an
            // empty array whatever ruleIds holds.
            add(
                "rule_ids",
                if (category == CATEGORY_VIOLATION) {
                    JsonArray().apply {
                        ruleIds.forEach {
                            add(it)
                        }
                    }
                } else JsonArray(),
            )
        }
        return api.setCategory(report.reportId, body).let(ApiMapper::toReport)
    }

    companion object {
        const val CATEGORY_SPAM = "spam"
        const val CATEGORY_LEGAL = "legal"
        const val CATEGORY_VIOLATION = "violation"
        const val CATEGORY_DISLIKE = "dislike"
        const val CATEGORY_OTHER = "other"
        /**
         * PAGE sizes normal listing pages, while COUNT_PAGE sizes the single counting fetch.
         */
        private const val PAGE = 40
        const val COUNT_PAGE = 100
    }
}
