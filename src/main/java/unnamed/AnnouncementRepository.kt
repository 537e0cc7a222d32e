/*
 * Maps announcement create, update, delete and list calls onto the admin service. Announcements
 * are sent as JSON bodies built by buildParams, and responses are converted back with
 * EntityConverter. A create or update response that converts to null is raised as a 404 error
 * response. Listing fetches one batch of up to MAX_ANNOUNCEMENTS, drops entries that fail to
 * convert, sorts the rest and wraps them in a page with no next cursor.
 */
package unnamed

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class AnnouncementRepository(private val service: PleromaAdminApi, private val mapper: EntityConverter) : AnnouncementDataSource {
    /**
     * The compose fields this source supports are scheduling and all-day announcements.
     */
    override val features = setOf<ComposeField>(
        ComposeField.SCHEDULE,
        ComposeField.ALL_DAY
    )

    override suspend fun createAnnouncement(attributes: Announcement): Announcement = when (val response = EntityConverter.convertAnnouncement(
        service.createAnnouncement(
        JsonBodies.toRequestBody(buildParams(attributes))
    ))) {
        null -> throw EntityConverter.Companion.errorResponse(404, null)
        else -> response
    }

    /**
     * An announcement without an id cannot be addressed, so it fails with the same 404 error
     * before any request is made.
     */
    override suspend fun updateAnnouncement(attributes: Announcement): Announcement = when (val response =
        EntityConverter.convertAnnouncement(service.updateAnnouncement(
            attributes.id ?: throw EntityConverter.Companion.errorResponse(404, null), JsonBodies.toRequestBody(buildParams(attributes))
    ))) {
    null -> throw EntityConverter.Companion.errorResponse(404, null)
    else -> response
    }

    /** The name the first commit's list continuation (AnnouncementsListContinuation) calls. */
    suspend fun list(cursor: String?): AdminPage = fetchPage(cursor)

    /** The name the first commit's create continuation (PleromaAnnouncementsCreateContinuation) calls. */
    suspend fun create(attributes: Announcement): Announcement = createAnnouncement(attributes)

    /**
     * Without an id nothing is sent and the call returns normally.
     */
    override suspend fun deleteAnnouncement(attributes: Announcement) {
        service.deleteAnnouncement(
            attributes.id ?: return
        )
    }

    /**
     * The cursor is not used: each call starts at offset 0, and the page size is the count left
     * after unconvertible entries are dropped.
     */
    override suspend fun fetchPage(cursor: String?): AdminPage = service.getAnnouncements(
            0, MAX_ANNOUNCEMENTS
        ).mapNotNull(EntityConverter::convertAnnouncement)
            .sortedWith(WrappedComparator<Announcement>(RecentDateComparator<Announcement>()))
            .let { AdminPage(it, null, it.size) }

    private companion object {
        @Deprecated("")
        const val MAX_ANNOUNCEMENTS = 1000 // 1 thousand

        fun buildParams(announcement: Announcement): JsonObject = JsonObject().apply {
            // Pleroma takes the announcement's text as its content (the editor leaves the HTML
            // form, content, to the server).
            addProperty("content", announcement.text)
            // A missing start or end date is sent as an explicit JSON null rather than left out.
            add(
                "starts_at",
                announcement.startsAt?.let { JsonPrimitive(DateParser.format(it, false)) } ?: JsonNull.INSTANCE
            )
            add(
                "ends_at",
                announcement.endsAt?.let { JsonPrimitive(DateParser.format(it, false)) } ?: JsonNull.INSTANCE
            )
            // all_day is always sent, even when neither date is set.
            addProperty("all_day", announcement.allDay)
        }
    }
}
