package unnamed

/** Body of a new note on a report. */
class ReportNoteRequest(val content: String)
