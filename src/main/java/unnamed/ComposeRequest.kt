package unnamed

import java.util.Date

/**
 * A post as the composer hands it on for sending: text and its media type, audience, content
 * warning, reply and quote targets, media, flags, schedule, expiry, poll and the custom emojis it
 * uses. The federated-emoji checks read only whether a poll is set, so its type is left open.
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
    @get:JvmName("hasInlinePreview") val hasInlinePreview: Boolean
)
