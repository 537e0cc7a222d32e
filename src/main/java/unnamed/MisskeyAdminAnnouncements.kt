/*
 * Manages server announcements through the admin announcements endpoints: paged listing, create,
 * update and delete. Create and update both send the fields from buildRequestParams, which derives
 * a title and sends option fields only when the server capabilities allow them. The features
 * getter reports the compose fields under the same capability checks. Listing pages backwards,
 * using the last item's id as the next untilId cursor.
 */
package unnamed

import com.google.gson.JsonNull

/**
 * Sent as the limit, and also used to decide whether a returned page was full.
 */
private const val PAGE = 20

private const val TITLE_LENGTH = 50

class MisskeyAdminAnnouncements(
    private val calls: MisskeyAdminCalls,
    private val mapping: AbuseReportMapper,
    private val capabilities: ServerCapabilities,
) : AnnouncementDataSource {
    override suspend fun fetchPage(untilId: String?): AdminPage {
        val list = calls.callApi<List<AnnouncementDto>>(
            "admin/announcements/list",
            Pair("limit", PAGE),
            Pair("untilId", untilId),
            Pair("status", "all"),
        )
        return AdminPage(
            list.map { AbuseReportMapper.`toProfile$default`(it) },
            list.lastOrNull()?.id?.takeIf { list.size >= PAGE },
        )
    }

    override suspend fun createAnnouncement(draft: Announcement): Announcement {
        val params = buildRequestParams(draft)
        // The returned copy is marked active, as the server creates announcements active;
        // a new announcement has no reads.
        return AbuseReportMapper.`toProfile$default`(
            calls.callApi<AnnouncementDto>("admin/announcements/create", *params),
        ).copy(
            active = true,
            readCount = 0,
        )
    }

    override suspend fun updateAnnouncement(account: Announcement): Announcement {
        // An announcement without an id throws IllegalArgumentException here, before any request
        // is sent.
        val id = requireNotNull(account.id) { "The announcement isn't stored yet" }
        val list = mutableListOf<Pair<String, Any?>>(Pair("id", id)).apply {
            addAll(buildRequestParams(account))
            // isActive is paired with null when the server lacks the announcement options
            // capability.
            add(Pair("isActive", account.active.takeIf { isOptionsEnabled() }))
        }
        val params = list.toTypedArray()
        calls.request("admin/announcements/update", *params)
        // The returned copy gets the local current time as updatedAt, since the reply to the
        // update call is not read.
        return account.copy(updatedAt = java.util.Date())
    }

    override suspend fun deleteAnnouncement(account: Announcement) {
        // An announcement with a null id was never stored, so no delete request is sent.
        account.id?.let {
            calls.request("admin/announcements/delete", Pair("id", it))
        }
    }

    override val features: Set<ComposeField>
        get() = buildSet {
            add(ComposeField.TITLE)
            add(ComposeField.IMAGE)
            add(ComposeField.READ_COUNT)

            // These five fields depend on the same capability check that gates their request
            // parameters in buildRequestParams.
            if (isOptionsEnabled()) {
                add(ComposeField.ACTIVE)
                add(ComposeField.DISPLAY)
                add(ComposeField.ICON)
                add(ComposeField.CONFIRMATION)
                add(ComposeField.FOR_EXISTING_USERS)
            }

            if (capabilities.supports(Capability.ADMIN_MISSKEY_SILENT_ANNOUNCEMENTS)) {
                add(ComposeField.SILENT)
            }
        }

    fun isOptionsEnabled(): Boolean {
        return capabilities.supports(Capability.ADMIN_MISSKEY_ANNOUNCEMENT_OPTIONS)
    }

    /**
     * If the text has no non-blank line at all, the raw text is sent as the title. For example, a
     * null title with text "\n  Maintenance tonight \nDetails" gives "Maintenance tonight", passed
     * through abbreviate with TITLE_LENGTH.
     */
    fun buildRequestParams(account: Announcement) = with (account) {
        // Without a title, the first non-blank line of the text is used instead
        val resolvedTitle = (title?.trim()?.ifEmpty { null }
            ?: text.lineSequence().map { it.trim() }.firstOrNull { it.isNotEmpty() }
                ?.let { abbreviate(TITLE_LENGTH, it) }
            ?: text)
        // A blank or missing image URL is sent as JSON null rather than plain null; icon
        // defaults to "info".
        arrayOf(
            Pair("title", resolvedTitle),
            Pair("text", text),
            Pair("imageUrl", imageUrl?.takeIf { it.isNotBlank() } ?: JsonNull.INSTANCE),
            Pair("icon", (icon ?: "info").takeIf { isOptionsEnabled() }),
            Pair("display",
                when (display) {
                    // This when covers every display value, and its string is sent only when the
                    // options capability is supported; otherwise the parameter is null.
                    AnnouncementDisplay.NORMAL -> "normal"
                    AnnouncementDisplay.BANNER -> "banner"
                    AnnouncementDisplay.DIALOG -> "dialog"
                }.takeIf {
                    isOptionsEnabled()
                },
            ),
            Pair("forExistingUsers", forExistingUsers.takeIf { isOptionsEnabled() }),
            Pair("needConfirmationToRead", needConfirmationToRead.takeIf { isOptionsEnabled() }),
            Pair("silence", silent.takeIf { capabilities.supports(Capability.ADMIN_MISSKEY_SILENT_ANNOUNCEMENTS) }),
        )
    }
}
