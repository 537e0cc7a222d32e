package unnamed

import java.util.Date

/**
 * A post as the composer hands it on for sending: text and its media type, audience, content
 * warning, reply and quote targets, media, flags, schedule, expiry, poll and the custom emojis it
 * uses, the status it edits and its language. The federated-emoji checks read only whether a poll is set, so its type is left open.
 */
data class ComposeRequest(
    val content: String,
    val mediaType: String?,
    val visibility: String,
    val spoilerText: String?,
    val inReplyToId: String?,
    val quoteId: String?,
    val mediaAttachments: List<String>?,
    val isSensitive: Boolean,
    val isLocalOnly: Boolean,
    val scheduledAt: String?,
    val scheduledDate: Date?,
    val expiresIn: Int?,
    val poll: Any?,
    val emojis: List<CustomEmoji2>,
    @get:JvmName("hasInlinePreview") val hasInlinePreview: Boolean,
    /** The status being edited, when the post replaces one (null for a new post). */
    val editedStatusId: String? = null,
    /** The post's language tag, when the composer set one. */
    val language: String? = null,
)
