package unnamed

/**
 * Deletes [note] from the shown report (the request the report pane's note deletion runs through
 * [AdminReportViewModel.tryLaunchRequest]): the report as the server has it afterwards, or why it failed.
 */
class NoteDeletion(
    private val viewModel: AdminReportViewModel,
    private val note: ReportNote,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(report: Any?): Any? =
        viewModel.execute { it.getReports()!!.deleteNote(report as AdminReport, note) }
}
