package unnamed

/** The reports about an account (ModerationViewModel2.handleReportResult), by [request]'s filters: their first page. */
class AccountReportsRequest(private val request: AccountRequest) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? =
        ReportsLoaded((state.backend.getReports()!!.filterReports(request, null) as AdminPage?)?.items.orEmpty())
}
