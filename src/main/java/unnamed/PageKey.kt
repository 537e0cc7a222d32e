package unnamed

/** The window of one page: below [maxId], above [sinceId], at most [limit] items (20 when null). */
data class PageKey(@JvmField val maxId: String?, @JvmField val sinceId: String?, @JvmField val limit: Int?)
