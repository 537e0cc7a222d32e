/*
 * Stores, parses, rewrites and drains outbox rows that hold pending chat messages and statuses as
 * Gson JSON. save and rewrite write rows synchronously. toRequest and parseOutboxEntry turn a row
 * back into a ChatOutboxRequest or StatusOutboxRequest, filling in media fields from flat ones.
 * The update helpers copy a request and write it back. processOutboxForAccount queries an
 * account's entries and hands each to processOutboxEntry, which looks it up, refreshes its session
 * if it has one, and removes it. Both keep their progress in a frame keyed by label, so they
 * resume at the step that suspended.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.CoroutineContext
import com.fenbevex.tusky.db.AppDatabase
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import kotlin.coroutines.Continuation

/**
 * context and database are passed on to SessionRepository; scope is the coroutine context that
 * removals run in.
 */
class OutboxSender(val context: Context, val database: AppDatabase, val scope: CoroutineContext) {
    val gson: com.google.gson.Gson = com.google.gson.Gson()

    /**
     * Looks up the outbox entry [entryId], runs the session step for it when it has a
     * session id, then removes the entry.
     */
    fun processOutboxEntry(entryId: String?, continuation: Continuation<Any?>?): Any? {
        var id = entryId
        val frame: SuspendCallContinuation10
        // A frame of this type with the top bit of label set is this method's own frame being
        // resumed. The bit is cleared and the frame reused; any other continuation gets wrapped in
        // a new frame.
        if (continuation is SuspendCallContinuation10 && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = SuspendCallContinuation10(this, continuation)
        }
        var result = frame.result
        val label = frame.label
        val database = this.database
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        // Labels: 0 is first entry, 1 is after the lookup, 2 after the session refresh and 3 after
        // the removal. Any other label is an illegal resume.
        if (label != 0 && label != 1 && label != 2) {
            if (label == 3) {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // After the refresh the id is restored from the frame, and the method goes straight on to
        // removal.
        if (label == 2) {
            id = frame.entryId
            ResultChecks.throwOnFailure(result)
        } else {
            if (label == 1) {
                id = frame.entryId
                ResultChecks.throwOnFailure(result)
            } else {
                ResultChecks.throwOnFailure(result)
                val dao = database.chatDao()
                // The id is stored in the frame before each suspending call, because locals are
                // lost once the method returns the marker.
                frame.entryId = id
                frame.label = 1
                result = dao.find(id, frame)
                if (result === suspended) {
                    return suspended
                }
            }
            val entry = result as OutboxEntry?
            if (entry != null) {
                val sessionId: Number? = entry.sessionId()
                if (sessionId != null) {
                    val intValue = sessionId.toInt()
                    val repository = SessionRepository(context, database, scope)
                    frame.entryId = id
                    frame.label = 2
                    if (repository.refresh(intValue, frame) === suspended) {
                        return suspended
                    }
                }
            }
        }
        // The frame's entryId is cleared, since nothing after the removal needs it.
        frame.entryId = null
        frame.label = 3
        if (removeOutboxEntry(id, frame) === suspended) {
            return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Dispatches on the row's kind string. Kinds other than "chat" and "status" go to
     * Failures.unsupported and give null.
     */
    fun parseOutboxEntry(entry: OutboxEntry): OutboxRequest? {
        return when (entry.kind()) {
            "chat" -> {
                val pp = JsonParsing
                    .parse(entry.payload())
                    .asObject()
                // A chat payload with no media object but a non-null mediaUri gets one built from
                // mediaUri and mediaId. That way Gson fills the media field from the flat fields.
                if (!pp.members.containsKey("media")) {
                    val single = pp.get("mediaUri")
                    if (single != null && single !is JsonNull) {
                        val mediaId = pp.get("mediaId")
                        pp.put(createMediaObject(single, mediaId, null), "media")
                    }
                }
                val parsed: Any = gson.fromJson(pp, TypeToken.get(ChatOutboxRequest::class.java))
                parsed as OutboxRequest
            }
            "status" -> {
                val payload = JsonParsing
                    .parse(entry.payload())
                    .asObject()
                // A missing or JSON-null federatedEmojis becomes an empty array before Gson reads
                // the payload.
                val federated = payload.get("federatedEmojis")
                if (federated == null || federated is JsonNull) {
                    payload.put(JsonArrayNode(), "federatedEmojis")
                }
                val media = payload.get("media")
                if (media == null || media is JsonNull) {
                    // Media is rebuilt from the parallel mediaUris, mediaIds and mediaDescriptions
                    // arrays, one object per uri. A shorter id or description list leaves those
                    // fields out, so uris [u1, u2] with ids [i1] give [{u1, i1}, {u2}].
                    val uris = getStringList(payload, "mediaUris")
                    val ids = getStringList(payload, "mediaIds")
                    val descriptions = getStringList(payload, "mediaDescriptions")
                    val convertedMedia = JsonArrayNode()
                    uris.forEachIndexed { index, uri ->
                        val mediaId = ids.getOrNull(index)
                        val description = descriptions.getOrNull(index)
                        convertedMedia.append(createMediaObject(uri as JsonElement?, mediaId as JsonElement?, description as JsonElement?))
                    }
                    payload.put(convertedMedia, "media")
                }
                val parsed: Any = gson.fromJson(payload, TypeToken.get(StatusOutboxRequest::class.java))
                parsed as OutboxRequest
            }
            else -> {
                Failures.unsupported("Unsupported outbox request kind: ${entry.kind()}")
                null
            }
        }
    }

    /** The context PostRepository runs the outbox's row writes in. */
    val dispatcher: CoroutineContext
        get() = scope

    /** Stores [request] as a pending outbox row; a row of the same id is kept unless [replace]. */
    fun save(request: OutboxRequest, replace: Boolean) {
        val dao = database.outboxDao()
        // The existing row is read first. With replace false it is left alone. With replace true
        // its createdAt and sendAttempt carry over, and the row is rewritten with state "pending".
        val existing = dao.findBlocking(request.id)
        if (existing != null && !replace) return
        val kind = if (request is ChatOutboxRequest) "chat" else "status"
        // A draftId of 0 is stored as null.
        val draftId = (request as? StatusOutboxRequest)?.draftId?.takeIf { it != 0 }
        dao.insertBlocking(
            OutboxEntity(request.id, request.accountId, kind, gson.toJson(request), "pending",
                existing?.createdAt ?: System.currentTimeMillis(), draftId, existing?.sendAttempt)
        )
    }

    /** The request an outbox row holds, with the row's id and account. */
    fun toRequest(entity: OutboxEntity): OutboxRequest {
        // The row's id and account override whatever the payload holds, and a status takes its
        // draftId from the row when the row has one.
        val parsed = parseOutboxEntry(entity) ?: throw IllegalStateException("unreadable outbox entry ${entity.id}")
        return when (parsed) {
            is ChatOutboxRequest -> parsed.copy(id = entity.id, accountId = entity.accountId)
            is StatusOutboxRequest -> parsed.copy(id = entity.id, accountId = entity.accountId, draftId = entity.draftId ?: parsed.draftId)
        }
    }

    /** Deletes the request's row. */
    suspend fun remove(requestId: String) {
        // The delete runs in scope's context rather than the caller's.
        kotlinx.coroutines.withContext(dispatcher) { database.outboxDao().deleteBlocking(requestId) }
    }

    /** The request was posted: its row goes. */
    suspend fun markSent(requestId: String) = remove(requestId)

    /** The request with a new first-attempt time, written to its row. */
    fun updateFirstAttempt(request: OutboxRequest, time: Long?): OutboxRequest {
        val updated = when (request) {
            is ChatOutboxRequest -> request.copy(firstAttemptAt = time)
            is StatusOutboxRequest -> request.copy(firstAttemptAt = time)
        }
        rewrite(updated)
        return updated
    }

    /** The request with the server id of its media file [index], written to its row; null when the row is gone. */
    fun setUploadedId(request: OutboxRequest, index: Int, uploadedId: String): OutboxRequest? {
        // A chat's single media gets the id whatever index is. A status changes only the
        // attachment at index, so an index outside the list changes nothing but the row is still
        // rewritten.
        val updated = when (request) {
            is ChatOutboxRequest -> request.copy(media = request.media?.copy(id = uploadedId))
            is StatusOutboxRequest -> request.copy(
                media = request.attachments.mapIndexed { i, media -> if (i == index) media.copy(id = uploadedId) else media }
            )
        }
        return if (rewrite(updated)) updated else null
    }

    /** Writes the request's payload into its row, keeping the row's state; false when the row is gone. */
    fun rewrite(request: OutboxRequest): Boolean {
        val dao = database.outboxDao()
        // Only an existing row is rewritten. Every column except the payload is copied from the
        // row.
        val row = dao.findBlocking(request.id) ?: return false
        dao.insertBlocking(
            OutboxEntity(row.id, row.accountId, row.kind, gson.toJson(request), row.state, row.createdAt, row.draftId, row.sendAttempt)
        )
        return true
    }

    fun removeOutboxEntry(entryId: String?, continuation: Continuation<Any?>?): Any? {
        val block = OutboxRemoveBlock(16, null, this, entryId)
        // The removal block runs through withContext on scope; a result that isn't the marker is
        // reported as Unit.
        val result = CoroutineBuilders.withContext(scope, block, continuation)
        if (result === CoroutineMarker.COROUTINE_SUSPENDED) {
            return result
        }
        return UnitValue.INSTANCE
    }

    fun processOutboxForAccount(accountId: Long, continuation: Continuation<Any?>?): Any? {
        var id = accountId
        val frame: OutboxAccountFrame
        if (continuation is OutboxAccountFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = OutboxAccountFrame(this, continuation)
        }
        var result = frame.result
        val label = frame.label
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val iterator: Iterator<*>
        // Label 1 resumes with the query result and makes a new iterator. Label 2 resumes after
        // one entry and picks up the iterator stored in the frame.
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                id = frame.accountId
                iterator = frame.iterator
                ResultChecks.throwOnFailure(result)
            } else {
                id = frame.accountId
                ResultChecks.throwOnFailure(result)
                iterator = (result as Iterable<*>).iterator()
            }
        } else {
            ResultChecks.throwOnFailure(result)
            val dao = database.chatDao()
            frame.accountId = id
            frame.label = 1
            // The account's entries are queried through performSuspending on the DAO's database.
            // The account id is stored in the frame first, in case the query suspends.
            result = CoroutineRunner.performSuspending(frame, dao.database, true, false, OutboxQueryBlock(id, 9))
            if (result === suspended) {
                return suspended
            }
            iterator = (result as Iterable<*>).iterator()
        }
        var entryId: String?
        do {
            if (!iterator.hasNext()) {
                return UnitValue.INSTANCE
            }
            entryId = (iterator.next() as OutboxEntry).entryId()
            // The iterator and id go into the frame before each call, so the loop can pick up
            // where it stopped.
            frame.iterator = iterator
            frame.accountId = id
            frame.label = 2
        } while (processOutboxEntry(entryId, frame) !== suspended)
        return suspended
    }

    companion object {
        @JvmStatic
        fun getStringList(pp: JsonObjectNode, key: String): List<*> {
            val arr = pp.get(key)
            return if (arr is JsonArrayNode) {
                arr.asArray().toList()
            } else {
                emptyList<Any?>()
            }
        }

        /**
         * Builds one media object: uri is always put, while id and description are put only when
         * present and not JSON null. type is always "unknown".
         */
        @JvmStatic
        fun createMediaObject(
            uri: JsonElement?,
            id: JsonElement?,
            description: JsonElement?
        ): JsonObjectNode =
            JsonObjectNode().apply {
                put(uri, "uri")
                val idElem = id
                    .takeUnless { it is JsonNull }
                if (idElem != null) put(idElem, "id")
                val descElem = description
                    .takeUnless { it is JsonNull }
                if (descElem != null) put(descElem, "description")
                putString("type", "unknown")
            }
    }
}
