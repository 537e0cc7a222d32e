package unnamed

/** What the timeline syncs and the emoji preference hand around as their options; it has an empty value. */
interface UploadOptions {
    val emptyValue: Any?

    /** The timeline cache's fetch (StoredTimelineCache.getCursors): the page after [cursor]; options that page nothing give an empty last page. */
    suspend fun fetchPage(cursor: String?): NotificationBatch = NotificationBatch(null, emptyList())
}
