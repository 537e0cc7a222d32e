package unnamed

/** How a request is sent again: the time it may take, in milliseconds (the client's own when 0). */
data class RequestSettings(@JvmField val timeoutMillis: Long)
