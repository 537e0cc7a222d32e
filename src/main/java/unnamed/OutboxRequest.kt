package unnamed

/** An outbox entry's payload as OutboxSender.parseOutboxEntry reads it: a status or a chat message. */
sealed interface OutboxRequest

/** A media file of an outbox payload: its local uri, its server id once uploaded, its description. */
data class OutboxMedia(val uri: String?, val id: String?, val description: String?, val type: String?)

/** A chat message waiting in the outbox (kind "chat"), with its one media file. */
data class ChatOutboxRequest(val media: OutboxMedia?) : OutboxRequest

/** A status waiting in the outbox (kind "status"), with its media files and federated emojis. */
data class StatusOutboxRequest(val media: List<OutboxMedia>?, val federatedEmojis: List<Any?>?) : OutboxRequest
