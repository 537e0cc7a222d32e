package unnamed

/**
 * A request an admin view model runs on its admin account ([AdminAccountViewModel.runRequest]),
 * picked by [kind]. Kind 26 asks the reports area for the server's rules a report can name.
 */
class ReportPageRequest(private val kind: Byte) : suspend (ReadyState) -> Any? {

    override suspend fun invoke(state: ReadyState): Any? = when (kind.toInt()) {
        26 -> state.backend.reports.getReportRules()
        else -> throw IllegalArgumentException("ReportPageRequest kind $kind")
    }
}
