package unnamed

/**
 * An outbox entry's payload as OutboxSender.parseOutboxEntry reads it: a status or a chat message.
 * Its outbox row gives it [id] and [accountId] (OutboxSender.toRequest); [firstAttemptAt] is when
 * PostRepository first tried to send it, kept in the payload so a retry knows when it expires.
 */
sealed interface OutboxRequest {
    val id: String
    val accountId: Long
    val firstAttemptAt: Long?

    /** The media files to send with it. */
    val attachments: List<OutboxMedia>

    /** How its media are uploaded, where it differs from the app's setting. */
    val uploadOptions: MediaUploadConfig?
}

/** A media file of an outbox payload: its local uri, its server id once uploaded, its description. */
data class OutboxMedia(val uri: String?, val id: String?, val description: String?, val type: String?) {
    /** The server's id of the uploaded file; null until it is uploaded. */
    val uploadedId: String?
        get() = id
}

/** A chat message waiting in the outbox (kind "chat"), with its one media file. */
data class ChatOutboxRequest(
    val media: OutboxMedia?,
    val text: String = "",
    val chatId: String = "",
    override val id: String = "",
    override val accountId: Long = 0L,
    override val firstAttemptAt: Long? = null,
    override val uploadOptions: MediaUploadConfig? = null,
) : OutboxRequest {
    val attachment: OutboxMedia?
        get() = media

    override val attachments: List<OutboxMedia>
        get() = listOfNotNull(media)
}

/**
 * A status waiting in the outbox (kind "status"), with its media files and federated emojis: a
 * new post, an edit of [editStatusId], a change of the scheduled [scheduledStatusId] or a preview.
 */
data class StatusOutboxRequest(
    val media: List<OutboxMedia>?,
    val federatedEmojis: List<Any?>,
    override val id: String = "",
    override val accountId: Long = 0L,
    override val firstAttemptAt: Long? = null,
    override val uploadOptions: MediaUploadConfig? = null,
    val text: String = "",
    val spoilerText: String = "",
    val visibility: String = "public",
    val inReplyToId: String? = null,
    val sensitive: Boolean = false,
    val scheduledAt: String? = null,
    val expiresIn: Int? = null,
    val poll: DraftPoll? = null,
    val language: String = "",
    val quoteId: String? = null,
    val quoteInline: Boolean = false,
    val keepsQuote: Boolean = false,
    val replyPolicy: String? = null,
    val contentType: String? = null,
    val subject: String? = null,
    val interactionPolicy: String? = null,
    val extras: Map<String, Any?>? = null,
    val editStatusId: String? = null,
    val scheduledStatusId: String? = null,
    val isPreview: Boolean = false,
    val draftId: Int = 0,
) : OutboxRequest {
    override val attachments: List<OutboxMedia>
        get() = media.orEmpty()

    /** The server ids of the uploaded media, in order. */
    val mediaIds: List<String>
        get() = attachments.mapNotNull { it.uploadedId }
}
