package unnamed

/** A status action that failed: the status's [statusId] and the [position] of its row. */
data class StatusActionError(@JvmField val statusId: String, @JvmField val position: Int)
