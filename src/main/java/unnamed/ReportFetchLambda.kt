package unnamed

/**
 * Sends ResolveRequest with both nullable fields null and the flag false. Each wrapper returns its
 * permission call's result untyped as Any?.
 */
internal suspend fun AccountHolder.fetchReportStatusUpdate(
    report: AbuseReport
): Any? = getReportsPermission().updateReportStatus(report, ResolveRequest(null, null, false))

internal suspend fun AccountHolder.fetchReportUnassign(
    report: AbuseReport
): Any? = getReportsPermission().unassignReport(report)

internal suspend fun AccountHolder.fetchReportClose(
    report: AbuseReport
): Any? = getReportsPermission().closeReport(report)

internal suspend fun AccountHolder.fetchReportForward(
    report: AbuseReport
): Any? = getReportsPermission().forwardReport(report)

internal suspend fun AccountHolder.fetchReportReopen(
    report: AbuseReport
): Any? = getReportsPermission().reopenReport(report)

/**
 * Only reportId is passed, so other fields of the report are ignored.
 */
internal suspend fun AccountHolder.fetchReportById(
    report: AbuseReport
): Any? = getReportsPermission().getReportById(report.reportId)

internal suspend fun AccountHolder.fetchReportAssign(
    report: AbuseReport
): Any? = getReportsPermission().assignReport(report)
