package unnamed

/** A stored page that was cleared: [id] is the last position it held. */
data class ClearedPage(val id: Long)
