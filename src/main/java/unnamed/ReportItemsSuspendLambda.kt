/*
 * Converts report entities into admin reports in their original order, using the Gson held by
 * goToSocialReports. Any report for which the converter returns null is dropped from the result.
 */
package unnamed

internal class ReportItemsSuspendLambda(private val reports: List<AdminReport2>, private val goToSocialReports: GoToSocialAdminAccounts) {
    suspend operator fun invoke(): List<AdminReport> {
        val destination = ArrayList<AdminReport>()
        val iterator = reports.iterator()

        while (iterator.hasNext()) {
            val report = iterator.next()
            val adminReport = EntityConverters.toReport(report, goToSocialReports.gson)
            if (adminReport != null) {
                destination.add(adminReport)
            }
        }
        return destination
    }
}
