package unnamed

// The case id picks which of the view model's report actions this lambda runs
fun SuspendCallLambda(
    viewModel: AdminReportViewModel,
    caseId: Byte,
): suspend (Any?) -> Any? = { receiver ->
    when (caseId.toInt()) {
        // The receiver must be an AdminReport in every case except 3; any other type throws
        // ClassCastException.
        0 -> viewModel.execute(ReportFetchLambda(receiver as AdminReport, null, 1))
        1 -> viewModel.execute(ReportFetchLambda(receiver as AdminReport, null, 2))
        2 -> viewModel.execute(ReportFetchLambda(receiver as AdminReport, null, 3))
        // Only case 3 calls the API holder directly instead of going through execute.
        3 -> (receiver as AdminApiHolder).admin.getReportById(viewModel.searchQuery)
        4 -> viewModel.execute(ReportFetchLambda(receiver as AdminReport, null, 4))
        else -> viewModel.execute(ReportFetchLambda(receiver as AdminReport, null, 6))
    }
}
