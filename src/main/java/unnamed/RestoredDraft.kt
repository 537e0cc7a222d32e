package unnamed

import com.fenbevex.tusky.db.DraftAttachment
import com.fenbevex.tusky.entity.Status

/**
 * The draft the compose screen starts again from (ComposeDraftLoader): a draft passed in, the one
 * saved with the screen, or the stored one's fields over it.
 */
data class RestoredDraft(
    val inReplyToId: String? = null,
    val id: Int = 0,
    val content: String? = null,
    val contentWarning: String? = null,
    val visibility: Status.Visibility? = null,
    val language: String? = null,
    val attachments: List<DraftAttachment>? = null,
    val scheduledAt: String? = null,
    val expiresIn: Int = 0,
    val sensitive: Boolean? = null,
    val poll: DraftPoll? = null,
    val statusId: String? = null,
    val quoteId: String? = null,
    val replyingStatusAuthor: String? = null,
    val replyingStatusContent: String? = null,
    val quotedStatusAuthor: String? = null,
    val quotedStatusContent: String? = null,
    val contentType: String? = null,
    val interactionPolicy: InteractionPolicy? = null,
    val mentions: Set<String>? = null,
)
