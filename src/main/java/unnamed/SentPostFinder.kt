package unnamed

import retrofit2.Response

/**
 * Finds a post or chat message an earlier, interrupted send may already have put on the server,
 * so that a retry returns it instead of posting it twice.
 */
class SentPostFinder(val api: InstanceRoutingApi) {

    /** Whether an earlier attempt may have reached the server: it started, or the row was left mid-send. */
    fun mightBePosted(account: Account, request: OutboxRequest, entity: OutboxEntity): Boolean =
        request.firstAttemptAt != null || entity.state == "sending"

    /** The account's status posted since the first attempt with the body's text and reply, as a server answer. */
    suspend fun findPostedStatus(
        account: Account,
        client: InstanceRoutingApi,
        request: StatusOutboxRequest,
        body: NewStatusBody
    ): ApiResponse<*>? {
        val since = request.firstAttemptAt ?: return null
        val accountId = account.accountId ?: return null
        val statuses = client.accountStatuses(accountId, 20).body() ?: return null
        val found = statuses.firstOrNull {
            it.createdAt.time >= since - CLOCK_SLACK_MS &&
                it.inReplyToId == body.inReplyToId &&
                it.content.toString().trim() == body.status.trim()
        } ?: return null
        return Response.success(found)
    }

    /** The chat's message posted since the first attempt with the body's text, as a server answer. */
    suspend fun findPostedChatMessage(
        sender: Account,
        request: ChatOutboxRequest,
        body: ChatMessageBody
    ): ApiResponse<*>? {
        val since = request.firstAttemptAt ?: return null
        val messages = api.forAccount(sender).chatMessages(request.chatId, 20).body() ?: return null
        val found = messages.firstOrNull {
            it.accountId == sender.accountId &&
                it.createdAt.time >= since - CLOCK_SLACK_MS &&
                (it.content?.toString() ?: "").trim() == body.content.trim()
        } ?: return null
        return Response.success(found)
    }

    companion object {
        /** How far the server's clock may run behind the device's. */
        const val CLOCK_SLACK_MS = 60_000L
    }
}

/** Posts a status that carries federated emojis, which the server can't render itself. */
interface FederatedEmojiPublisher {
    suspend fun publish(
        account: Account,
        client: InstanceRoutingApi,
        request: StatusOutboxRequest,
        body: NewStatusBody
    ): ApiResponse<*>
}
