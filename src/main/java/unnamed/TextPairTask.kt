package unnamed

import kotlin.coroutines.Continuation

/**
 * A chat operation (ChatRepository.runLockedChatOperation, through dispatchUpdate): the chat [chatId]
 * of the account (GET api/v1/pleroma/chats/{id}), the chat with [targetId].
 */
class TextPairTask(
    private val chatId: String,
    private val targetId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any) -> Any? {
    override suspend fun invoke(calls: Any): Any? =
        (calls as AccountChats).get<ChatNotificationData>("api/v1/pleroma/chats/$chatId", emptyMap(), ChatNotificationData::class.java)
}
