package unnamed

import kotlin.coroutines.Continuation

/**
 * A note on an admin report through the admin account's reports area: mode 0 adds [text] as a new
 * note, any other mode keeps it as the report's moderation note.
 */
class ReportNoteTask(
    private val report: AdminReport,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val mode: Int,
) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? =
        if (mode == 0) state.backend.reports.addNote(report, text) else state.backend.reports.keepNote(report, text)
}
