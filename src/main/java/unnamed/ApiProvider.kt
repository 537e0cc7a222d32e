package unnamed

/**
 * The Misskey admin calls on abuse reports that [ReportActionCall] makes, on the admin client's
 * [calls]: [api] resolves or rejects a report, keeping the moderator's note on it.
 */
class ApiProvider(calls: MisskeyAdminCalls) {
    val api = AbuseReportResolution(calls)
}

/** Closes a Misskey abuse report as accepted ([resolveReport]) or rejected ([rejectReport]), with a note. */
class AbuseReportResolution(private val calls: MisskeyAdminCalls) {

    suspend fun resolveReport(report: AbuseReport, note: String) = close(report, note, "accept")

    suspend fun rejectReport(report: AbuseReport, note: String) = close(report, note, "reject")

    private suspend fun close(report: AbuseReport, note: String, resolvedAs: String) {
        calls.request("admin/update-abuse-user-report", Pair("reportId", report.id), Pair("moderationNote", note))
        calls.request("admin/resolve-abuse-user-report", Pair("reportId", report.id), Pair("resolvedAs", resolvedAs))
    }
}
