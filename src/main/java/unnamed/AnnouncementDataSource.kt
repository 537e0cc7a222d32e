package unnamed

/**
 * A server's announcements as the admin console manages them. [features] tells which fields of
 * an [Announcement] the server keeps.
 */
interface AnnouncementDataSource {
    val features: Set<ComposeField>

    /** A page of announcements after [cursor] (null for the first page). */
    suspend fun fetchPage(cursor: String?): AdminPage

    suspend fun createAnnouncement(attributes: Announcement): Announcement

    suspend fun updateAnnouncement(attributes: Announcement): Announcement

    suspend fun deleteAnnouncement(attributes: Announcement)
}
