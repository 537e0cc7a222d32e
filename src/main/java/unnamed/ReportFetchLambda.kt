/*
 * Each admin report action is a suspend extension on AccountHolder, and ReportFetchLambda picks
 * one of them from a byte code. Every helper calls getReports() with a non-null assertion, so a
 * null result throws NullPointerException before any request is made.
 */
package unnamed

/**
 * A report's request on the admin backend (SuspendCallLambda's requests), picked by [kind]: 1
 * assigns, 2 closes, 3 forwards, 4 reopens and 6 unassigns the report.
 */
class ReportFetchLambda(
    private val report: AdminReport,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (AccountHolder) -> Any? {
    /**
     * Any kind other than 1 to 4, such as 0, 5 or a negative byte, falls through to unassign.
     */
    override suspend fun invoke(holder: AccountHolder): Any? = when (kind.toInt()) {
        1 -> holder.fetchReportAssign(report)
        2 -> holder.fetchReportClose(report)
        3 -> holder.fetchReportForward(report)
        4 -> holder.fetchReportReopen(report)
        else -> holder.fetchReportUnassign(report)
    }
}

/**
 * Builds a ResolveRequest of null, null and false and sends it with the report.
 */
internal suspend fun AccountHolder.fetchReportStatusUpdate(
    report: AdminReport
): Any? = getReports()!!.updateReportStatus(report, ResolveRequest(null, null, false))

internal suspend fun AccountHolder.fetchReportUnassign(
    report: AdminReport
): Any? = getReports()!!.unassignReport(report)

internal suspend fun AccountHolder.fetchReportClose(
    report: AdminReport
): Any? = getReports()!!.closeReport(report)

internal suspend fun AccountHolder.fetchReportForward(
    report: AdminReport
): Any? = getReports()!!.forwardReport(report)

internal suspend fun AccountHolder.fetchReportReopen(
    report: AdminReport
): Any? = getReports()!!.reopenReport(report)

/**
 * Passes only the report's reportId, not the whole report object.
 */
internal suspend fun AccountHolder.fetchReportById(
    report: AdminReport
): Any? = getReports()!!.getReportById(report.reportId)

internal suspend fun AccountHolder.fetchReportAssign(
    report: AdminReport
): Any? = getReports()!!.assignReport(report)
