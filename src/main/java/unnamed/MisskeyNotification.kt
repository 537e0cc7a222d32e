package unnamed

import java.util.Date

/**
 * A Misskey notification as the server gives it: its type (such as "follow", "mention" or
 * "reaction"), the user who caused it, and the note and reaction it is about. A main-channel
 * "meUpdated" message comes as one of type "meUpdated" whose [update] is the signed-in user as
 * changed; it maps to no notification.
 */
data class MisskeyNotification(
    val id: String,
    val createdAt: Date? = null,
    val type: String? = null,
    val user: MkUser? = null,
    val note: MisskeyNote? = null,
    val reaction: String? = null,
    @get:JvmName("update") val update: MkUser? = null,
)
