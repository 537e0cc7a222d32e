/*
 * Sends one report update, pairing the report's id with the name that EntityConverter derives from
 * the state, through the report service.
 */
package unnamed

internal class ReportStateUpdater(
    private val service: ReportService,
    private val report: AdminReport,
    private val state: AdminReportState,
) {
    suspend operator fun invoke() {
        service.getService().updateReport(
            ReportRequest(
                listOf(
                    ReportUpdate(
                        report.reportId,
                        EntityConverter.Companion.pollStateName(state)
                    )
                )
            )
        )
    }
}
