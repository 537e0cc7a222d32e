package unnamed

/**
 * A page of a chat gap's messages (ItemMoveSuspend), newest first, as the chat's account: those between
 * [olderId] and [newerId], the gap's neighbours, [limit] of them. Kind 0 takes the newest of them (just
 * below [newerId]), kind 1 the oldest (just above [olderId]).
 */
class FetchBetweenTask(
    private val repository: ChatRepository,
    private val accountId: Long,
    private val chatId: String,
    private val newerId: String,
    private val olderId: String,
    private val limit: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Byte,
) : suspend () -> List<ChatMessage> {
    override suspend fun invoke(): List<ChatMessage> {
        val query = LinkedHashMap<String, String>()
        query["max_id"] = newerId
        query[if (kind == 1.toByte()) "min_id" else "since_id"] = olderId
        query["limit"] = limit.toString()
        @Suppress("UNCHECKED_CAST")
        return repository.runLockedChatOperation(accountId) { calls ->
            (calls as AccountChats).get<Array<ChatMessage>>("api/v1/pleroma/chats/$chatId/messages", query, Array<ChatMessage>::class.java).toList()
        } as List<ChatMessage>
    }
}
