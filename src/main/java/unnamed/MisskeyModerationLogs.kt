/*
 * Loads one page of a Misskey server's moderation log and turns each raw entry into an
 * AdminLogItem. loadLogs sends the query type, the trimmed search text and the cursor as untilId.
 * For every entry it derives a target label, an optional automated text, an actor and a user
 * placeholder from the loosely typed details object. Capability checks decide whether search text
 * is sent and whether the fixed type list is offered. The id of the last raw entry becomes the
 * next cursor only when a full page came back.
 */
package unnamed

import java.util.Date
import com.google.gson.JsonObject
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import unnamed.IdTimestamps.parseTimestamp

/**
 * Moderation log of a Misskey server, read page by page from `admin/show-moderation-logs`.
 *
 * @param calls the call layer used for the request.
 * @param mapping maps accounts found in the log entries.
 * @param capabilities server features (`isSearchable`, the optional log-type list).
 */
internal class MisskeyModerationLogs(
    private val calls: MisskeyAdminCalls,
    private val mapping: AbuseReportMapper,
    private val capabilities: ServerCapabilities,
) : ModerationLogService {
    /**
     * Evaluated on each access rather than stored; loadLogs also reads it to decide whether search
     * text is sent at all.
     */
    override val isSearchable: Boolean
        get() = capabilities.supports(Capability.ADMIN_MISSKEY_LOG_SEARCH)

    /**
     * Callers get either the whole TYPES list or an empty one, never a subset.
     */
    override val logTypes: List<String>
        get() = if (capabilities.supports(Capability.ADMIN_MISSKEY_LOG_TYPES))
            TYPES
        else
            emptyList()

    /**
     * cursor is the id of the last entry of the previous page, or null for the first page; each
     * request asks for PAGE entries and always sends userId as null.
     */
    override suspend fun loadLogs(q: LogQuery, cursor: String?): AnnouncementPage {
        // Search text that is blank after trimming goes as null, as does any text when search is
        // disabled. The call layer returns decoded log items.
        val raw = calls.callApi<List<AdminLogItemSource>>("admin/show-moderation-logs",
                "limit" to PAGE,
                "untilId" to cursor,
                "type" to q.type,
                "userId" to null,
                "search" to q.text?.trim()?.takeIf { it.isNotEmpty() && isSearchable })
        // Each raw entry maps to exactly one item, so items keeps the order and size of raw;
        // missing details become an empty object for the lookups below.
        val items = raw.map { r ->
            val details: JsonObject = r.details ?: JsonObject()
            val userId: String? = AbuseReportMapper.getStringValue(details, "userId")
            // A placeholder account is built only when details carry a userId; its username and
            // host may still be null.
            val placeholder: Account2? = if (userId != null) {
                AbuseReportMapper.`createPlaceholder$default`(userId,
                    AbuseReportMapper.getStringValue(details, "userUsername"),
                    AbuseReportMapper.getStringValue(details, "userHost"))
            } else {
                null
            }
            // The target label is the first non-null candidate in this order: a mention from the
            // user, note-user and then file-user name and host, then host, roleName, the nested
            // role, emoji, announcement and after names, and finally reportId, so a host beats a
            // report id whenever the mention candidates are null.
            val target: String? = AbuseReportMapper.formatMention(AbuseReportMapper.getStringValue(details, "userUsername"),
                AbuseReportMapper.getStringValue(details, "userHost"))
                ?: AbuseReportMapper.formatMention(AbuseReportMapper.getStringValue(details, "noteUserUsername"),
                    AbuseReportMapper.getStringValue(details, "noteUserHost"))
                ?: AbuseReportMapper.formatMention(AbuseReportMapper.getStringValue(details, "fileUserUsername"),
                    AbuseReportMapper.getStringValue(details, "fileUserHost"))
                ?: AbuseReportMapper.getStringValue(details, "host")
                ?: AbuseReportMapper.getStringValue(details, "roleName")
                ?: AbuseReportMapper.getFieldValue(details, "role", "name")
                ?: AbuseReportMapper.getFieldValue(details, "emoji", "name")
                ?: AbuseReportMapper.getFieldValue(details, "announcement", "title")
                ?: AbuseReportMapper.getFieldValue(details, "after", "name")
                ?: AbuseReportMapper.getStringValue(details, "reportId")
            // automated is the role name when both roleName and userId are present; otherwise a
            // primitive after value; otherwise resolvedAs for resolveAbuseReport entries;
            // otherwise null.
            val automated: String? = if (AbuseReportMapper.getStringValue(details, "roleName") != null
                && userId != null)
                AbuseReportMapper.getStringValue(details, "roleName")
            else if (details.has("after")) {
                val after: JsonElement = details.get("after")
                // A non-primitive after is skipped here, so a resolveAbuseReport entry still falls
                // back to resolvedAs, just as when after is missing.
                if (after is JsonPrimitive) AbuseReportMapper.getStringValue(details,
                    "after") else if (r.type == "resolveAbuseReport") AbuseReportMapper.getStringValue(details, "resolvedAs") else null
            } else if (r.type == "resolveAbuseReport")
                AbuseReportMapper.getStringValue(details, "resolvedAs")
            else
                null
            val id = r.id
            // Entries without createdAt get a date that parseTimestamp derives from their id.
            val createdAt: Date = r.createdAt ?: parseTimestamp(r.id)
            val note = r.note
            // The actor comes from the mapped note when the entry carries one, or else from a
            // placeholder built from noteUserId alone; with neither it is null.
            val actor: Account2? = if (note != null) {
                mapping.mapStatus(note, null, null)
            } else {
                val noteUserId = r.noteUserId
                if (noteUserId != null) AbuseReportMapper.`createPlaceholder$default`(noteUserId, null, null) else null
            }
            // A missing type becomes an empty string; the placeholder is passed on its own and as
            // the only element of the account list, which is empty when there is no userId.
            AdminLogItem(id, createdAt, actor, r.type ?: "", automated, target, placeholder,
                AbuseReportMapper.getStringValue(details, "reportId"), listOfNotNull(placeholder), null,
                LogDetails(null, emptyList<Any?>(), null, null, null, null, null))
        }
        // The cursor uses the last raw id, not a mapped item. For example, 30 entries ending in id
        // X return X as the next cursor, while 29 entries return null, marking the final page.
        val last = raw.lastOrNull()?.id
        return AnnouncementPage(items, if (last == null || raw.size < PAGE) null else last)
    }

    companion object {
        /**
         * Sent as the request limit and compared with the returned count to decide whether another
         * page exists.
         */
        const val PAGE: Int = 30
        /**
         * Offered through logTypes when the capability is present; q.type is sent as given and is
         * not checked against this list.
         */
        private val TYPES: List<String> = listOf("updateServerSettings", "suspend", "unsuspend",
            "updateUserNote", "addCustomEmoji", "updateCustomEmoji", "deleteCustomEmoji", "assignRole", "unassignRole",
            "createRole", "updateRole", "deleteRole", "clearQueue", "promoteQueue", "pauseQueue", "resumeQueue",
            "deleteDriveFile", "deleteNote", "createGlobalAnnouncement", "createUserAnnouncement",
            "updateGlobalAnnouncement", "updateUserAnnouncement", "deleteGlobalAnnouncement", "deleteUserAnnouncement",
            "resetPassword", "unsetMfa", "suspendRemoteInstance", "unsuspendRemoteInstance", "updateRemoteInstanceNote",
            "markSensitiveDriveFile", "unmarkSensitiveDriveFile", "resolveAbuseReport", "forwardAbuseReport",
            "updateAbuseReportNote", "createInvitation", "createAd", "updateAd", "deleteAd", "createAvatarDecoration",
            "updateAvatarDecoration", "deleteAvatarDecoration", "unsetUserAvatar", "unsetUserBanner",
            "createSystemWebhook", "updateSystemWebhook", "deleteSystemWebhook",
            "createAbuseReportNotificationRecipient", "updateAbuseReportNotificationRecipient",
            "deleteAbuseReportNotificationRecipient", "deleteAccount", "deletePage", "deleteFlash", "deleteGalleryPost",
            "deleteChatRoom", "updateProxyAccountDescription", "approve", "decline", "silenceUser", "unSilenceUser",
            "nsfwUser", "unNsfwUser", "setMandatoryCW", "setMandatoryCWForNote", "setMandatoryCWForInstance",
            "rejectRemoteInstanceReports", "acceptRemoteInstanceReports", "acceptQuotesUser", "rejectQuotesUser",
            "acceptQuotesInstance", "rejectQuotesInstance", "clearUserFiles", "createAccount", "clearRemoteFiles",
            "clearOwnerlessFiles", "updateCustomEmojis", "importCustomEmojis", "clearInstanceFiles",
            "severFollowRelations", "createPromo", "addRelay", "removeRelay", "restartMigration", "setRoot")
    }
}
