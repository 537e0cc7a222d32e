package unnamed

import com.fenbevex.tusky.entity.Status

/** A new status was posted (PostRepository, for the active account). */
data class StatusComposedEvent(val status: Status) : AppEvent

/** A scheduled status was posted to the server's schedule. */
data class ScheduledStatusPostedEvent(val status: Status) : AppEvent

/** A chat message was posted by the account [accountId]. */
data class ChatMessageSentEvent(val message: ChatMessage, val accountId: Long) : AppEvent

/** A chat message from the outbox could not be sent. */
data class ChatMessageFailedEvent(val request: ChatOutboxRequest) : AppEvent
