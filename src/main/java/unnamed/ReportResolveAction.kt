package unnamed

private class ReportResolveAction(
    private val resolved: ResolvedReport,
    private val viewModel: GoToSocialReports
) {
    suspend fun resolve(): Any {
        // The conversion uses the Gson that viewModel holds.
        return Mappers.convert(resolved, GoToSocialReports.getGson(viewModel))
    }
}
