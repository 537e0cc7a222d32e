package unnamed

/**
 * Sends ResolveRequest with both nullable fields null and the flag false. Each wrapper returns its
 * permission call's result untyped as Any?.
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
 * Only reportId is passed, so other fields of the report are ignored.
 */
internal suspend fun AccountHolder.fetchReportById(
    report: AdminReport
): Any? = getReports()!!.getReportById(report.reportId)

internal suspend fun AccountHolder.fetchReportAssign(
    report: AdminReport
): Any? = getReports()!!.assignReport(report)
