package unnamed

/**
 * A section row of the admin hub: the admin [section] it opens, its [description] line, the web
 * admin [url] it opens instead where the section has no screen of its own, and its count
 * [status].
 */
data class EventData(
    @JvmField val section: AdminSection2,
    @JvmField val description: String?,
    @JvmField val url: String?,
    @JvmField val status: StatusType,
)
