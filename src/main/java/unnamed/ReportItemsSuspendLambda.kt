package unnamed

internal class ReportItemsSuspendLambda(private val reports: List<ResolvedReport>, private val goToSocialReports: GoToSocialReports) {
    suspend operator fun invoke(): List<AdminReport> {
        val destination = ArrayList<AdminReport>()
        val iterator = reports.iterator()

        while (iterator.hasNext()) {
            val report = iterator.next()
            val adminReport = Mappers.toReport(report, goToSocialReports.getGson())
            // Reports that map to null are dropped. The rest keep their input order.
            if (adminReport != null) {
                destination.add(adminReport)
            }
        }
        return destination
    }
}
