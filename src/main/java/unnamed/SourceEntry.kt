package unnamed

/** A source as SourceLoadCoroutine hands it to its store: its id. */
data class SourceEntry(val id: String)
