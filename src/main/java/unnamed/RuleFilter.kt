package unnamed

/**
 * A server rule a report can name, as the report screens list it: its [id], its [text] and an
 * optional longer [description] (null when the server gives none).
 */
data class RuleFilter(
    val id: String,
    val text: String,
    val description: String?,
)
