package unnamed

import kotlin.coroutines.Continuation

/**
 * A report's request that the report pane's dialogs run through [AdminReportViewModel.tryLaunchRequest],
 * picked by [kind]. Kind 7 sets the report's [category] and, for a rule violation, the ids of the
 * server's rules it names ([ruleIds]).
 */
class RetrieveAction(
    @Suppress("UNUSED_PARAMETER") viewModel: AdminReportViewModel,
    private val category: String,
    private val ruleIds: List<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (ReportsPermission, AdminReport) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(reports: ReportsPermission, report: AdminReport): Any? = when (kind.toInt()) {
        7 -> reports.changeCategory(report, category, ruleIds as List<String>)
        else -> throw IllegalArgumentException("RetrieveAction kind $kind")
    }
}
