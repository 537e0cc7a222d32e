/*
 * Converts the resolved admin report into a report using the view model's Gson.
 */
package unnamed

private class ReportResolveAction(
    private val resolved: AdminReport2,
    private val viewModel: GoToSocialAdminAccounts
) {
    suspend fun resolve(): Any? {
        return EntityConverters.toReport(resolved, viewModel.gson)
    }
}
