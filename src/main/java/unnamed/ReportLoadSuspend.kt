package unnamed

class ReportLoadSuspend(
    private val report: ResolvedReport,
    private val owner: GoToSocialReports
) {
    /**
     * Maps the resolved report using the owner's own Gson instance.
     */
    suspend fun invoke() = Mappers.toReport(report, owner.gson)
}
