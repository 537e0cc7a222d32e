package unnamed

import com.fenbevex.tusky.entity.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * DraftHelper.saveDraft (the compose screen's form) as a state machine calls it: the helper first,
 * the completion and the mask of arguments left at their defaults last (those come as null).
 */
object CommentsUseCase2 {
    @JvmStatic
    fun saveDraft(
        helper: DraftHelper, draftId: Int, accountId: Long, inReplyToId: String?, content: String?, contentWarning: String?,
        sensitive: Boolean, visibility: Status.Visibility?, mediaUris: List<*>, mediaDescriptions: List<*>, poll: DraftPoll?,
        scheduledId: String?, scheduledAt: String?, groupId: String?, language: String?, statusId: String?, quoteId: String?,
        chatId: String?, chatName: String?, groupName: String?, formattingSyntax: String?, expiresIn: Int?, mediaFocus: List<*>,
        mediaStates: List<*>, quoteApprovalPolicy: String?, interactionPolicy: String?, federatedEmojis: List<*>?,
        mediaIds: List<*>, completion: Continuation<Any?>, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ): Any? = suspend {
        helper.saveDraft(
            draftId, accountId, inReplyToId, content, contentWarning, sensitive, visibility, mediaUris, mediaDescriptions, poll,
            scheduledId, scheduledAt, groupId, language, statusId, quoteId, chatId, chatName, groupName, formattingSyntax, expiresIn,
            mediaFocus, mediaStates, quoteApprovalPolicy, interactionPolicy, federatedEmojis, mediaIds,
        )
    }.startCoroutineUninterceptedOrReturn(completion)
}
