/*
 * Converts one admin report into a report entity with the owner's Gson.
 */
package unnamed

class ReportLoadSuspend(
    private val report: AdminReport2,
    private val owner: GoToSocialAdminAccounts
) {
    suspend fun invoke() = EntityConverters.toReport(report, owner.gson)
}
