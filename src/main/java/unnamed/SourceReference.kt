package unnamed

/** A source named by its id. */
data class SourceReference(val id: String)
