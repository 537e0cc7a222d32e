package unnamed

/** A query for the source with id [key]. */
data class SourceQuery(val key: String)
