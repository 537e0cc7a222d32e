package unnamed

import java.util.Date

/**
 * A moderator's note on a report: its [id], its [text], who wrote it ([author], when known) and
 * when ([createdAt], when known).
 */
data class ReportNote(
    @JvmField val id: String,
    @JvmField val text: String,
    @JvmField val author: Account2?,
    @JvmField val createdAt: Date?,
)
