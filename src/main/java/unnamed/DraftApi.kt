package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** A scheduled post's new content, Mastodon-style: its text, warning, visibility, reply, media, poll and time. */
class ScheduledDraftRequest(
    val text: String? = null,
    val spoilerText: String? = null,
    val visibility: String? = null,
    val inReplyToId: String? = null,
    val mediaIds: List<String>? = null,
    val poll: PollInfo? = null,
    val scheduledAt: String? = null,
    val sensitive: Boolean = false,
    val quoteId: String? = null,
) {
    /** The post's text, empty when it has none. */
    val status: String get() = text.orEmpty()
}

/**
 * Builds the body of a Misskey note draft from a scheduled post's request, and sends one through its
 * [client] (postDraft); one made without a client only builds bodies.
 */
class DraftApi @JvmOverloads constructor(
    @JvmField val client: DraftClient = DraftClient { throw IllegalStateException("This draft API only builds bodies") },
) {
    /** [request]'s draft body, kept in [cursor] for the caller. */
    fun buildPayload(cursor: CursorRef, request: ScheduledDraftRequest): JsonObject = buildBody(request).also { cursor.value = it }

    /** The draft's fields that [request] gives; the caller fills in the rest. */
    fun buildBody(request: ScheduledDraftRequest): JsonObject = JsonObject().apply {
        request.text?.let { addProperty("text", it) }
        request.spoilerText?.takeIf { it.isNotEmpty() }?.let { addProperty("cw", it) }
        request.visibility?.let {
            // Mastodon's visibilities as Misskey names them.
            addProperty("visibility", when (it) { "unlisted" -> "home"; "private" -> "followers"; "direct" -> "specified"; else -> it })
        }
        request.inReplyToId?.let { addProperty("replyId", it) }
        request.mediaIds?.let { ids -> add("fileIds", JsonArray().apply { ids.forEach { add(it) } }) }
        request.poll?.let { poll ->
            add("poll", JsonObject().apply {
                add("choices", JsonArray().apply { poll.options.forEach { add(it) } })
                addProperty("multiple", poll.multiple)
                addProperty("expiredAfter", poll.expiresIn * 1000L)
            })
        }
    }

    /** The body of draft [draftId] scheduled for [scheduledAt] (epoch milliseconds), as the scheduled queue lists it. */
    fun applyPage(body: JsonObject, draftId: Long, scheduledAt: Long): JsonObject = body.apply {
        addProperty("draftId", draftId.toString())
        addProperty("scheduledAt", scheduledAt)
        addProperty("isActuallyScheduled", true)
    }

    companion object {
        /** [request]'s draft body from [api], kept in [cursor] for the caller, for draft [draftId]. */
        fun loadPage(cursor: CursorRef, api: DraftApi, request: ScheduledDraftRequest, draftId: Long): JsonObject {
            val body = api.buildBody(request)
            body.addProperty("draftId", draftId.toString())
            cursor.value = body
            return body
        }
    }
}
