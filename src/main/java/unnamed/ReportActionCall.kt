package unnamed

/** The two API calls made for [report] with [note] on a given [ApiProvider]. */
class ReportActionCall(private val report: AbuseReport, private val note: String) {

    /**
     * Both calls send the same report and note; only the endpoint differs.
     */
    suspend fun resolve(provider: ApiProvider) =
        provider.api.resolveReport(report, note)

    suspend fun reject(provider: ApiProvider) =
        provider.api.rejectReport(report, note)
}
