package unnamed

class AnnouncementRepository(private val service: AdminRestService, private val mapper: AdminMapper) : AnnouncementDataSource {
    override val features = setOf<AnnouncementField>(
        AnnouncementField.SCHEDULE,
        AnnouncementField.ALL_DAY
    )

    override suspend fun createAnnouncement(attributes: Announcement): Announcement = when (val response = mapper.convertPost(
        service.postAnnouncement(
        JsonBodies.toRequestBody(buildParams(attributes))
    ))) {
        // A response that converts to null is reported as a 404 error.
        null -> throw AdminMapper.errorResponse(404, null)
        else -> response
    }

    override suspend fun updateAnnouncement(attributes: Announcement): Announcement = when (val response =
        mapper.convertPost(service.putAnnouncement(
            attributes.id ?: throw AdminMapper.errorResponse(404, null), JsonBodies.toRequestBody(buildParams(attributes))
    ))) {
    null -> throw AdminMapper.errorResponse(404, null)
    else -> response
    }

    override suspend fun delete(attributes: Announcement) {
        service.deleteAnnouncement(
            attributes.id ?: return
        )
    }

    /**
     * cursor is ignored: a single request fetches up to MAX_ANNOUNCEMENTS, and total counts only
     * entries that converted.
     */
    override suspend fun fetchPage(cursor: String?): AnnouncementPage = service.getAnnouncements(
            0, MAX_ANNOUNCEMENTS
        ).mapNotNull(mapper::convertPost)
            .sortedWith(WrappedComparator(AnnouncementComparator()))
            .let { AnnouncementPage(it, total = it.size) }

    private companion object {
        @Deprecated("")
        const val MAX_ANNOUNCEMENTS = 1000 // 1 thousand

        fun buildParams(announcement: Announcement): JsonTree = JsonTree().apply {
            putString("content", announcement.content)
            // Absent dates are sent as explicit JSON null rather than omitted.
            putElement(
                announcement.startsAt?.let { JsonString(DateParser.format(it, false)) } ?: JsonNullValue.NULL,
                "starts_at"
            )
            putElement(
                announcement.endsAt?.let { JsonString(DateParser.format(it, false)) } ?: JsonNullValue.NULL,
                "ends_at"
            )
            putBoolean("all_day", announcement.allDay)
        }
    }
}
