package unnamed

import java.util.Date

/**
 * A moderator's note on a report: its [id], its [text], who wrote it ([author], when known) and
 * when ([createdAt], when known).
 */
data class ReportNote(
    val id: String,
    val text: String,
    val author: Account2?,
    val createdAt: Date?,
)
