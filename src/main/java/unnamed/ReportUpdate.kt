package unnamed

/** One entry of a report batch update: the report's [id] and the [state] it is set to. */
data class ReportUpdate(
    val id: String,
    val state: String,
)
