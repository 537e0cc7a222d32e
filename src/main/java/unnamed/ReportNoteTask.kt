package unnamed

import kotlin.coroutines.Continuation

/**
 * A report's note as the server's reports area takes it (invokeLoad's task): mode 0 adds [text]
 * to [report] as a note, any other mode keeps it as the report's note. Gives the report as the
 * server then has it.
 */
class ReportNoteTask(
    private val report: AdminReport,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val mode: Int,
) : suspend (ReportsPermission) -> Any? {
    override suspend fun invoke(reports: ReportsPermission): Any? =
        if (mode == 0) reports.addNote(report, text) else reports.keepNote(report, text)
}
