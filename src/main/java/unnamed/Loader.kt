/*
 * Posts, schedules and deletes notes for one account and updates or uploads drive files, turning a
 * generic status request into the server's note JSON. createNote takes the scheduled path only
 * when scheduledAt is non-blank; both paths build their params at most once and hand sendWithRetry
 * a lookup that pages back through existing notes or drafts with matches, plus the create call
 * itself. API HTTP errors come back as an error Response, not an exception. For direct visibility,
 * mentions in the text are resolved to user ids through the caches and then the API.
 */
package unnamed

import com.fenbevex.tusky.entity.DeletedStatus
import com.fenbevex.tusky.entity.Status
import java.util.concurrent.CancellationException
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonArray
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Every field below is copied from the client at construction; helper is the markup parser that
 * resolveIds uses to find mentions.
 */
class Loader(client: MastodonClient) {
    companion object {
        /** Tells whether an already stored note carries the same content as the request params. */
        fun matches(
            params: JsonObject,
            text: String?,
            cw: String?,
            replyId: String?,
            renoteId: String?,
            fileIds: List<String>,
            choices: List<String>?,
            visibility: String?,
            localOnly: Boolean?,
            visibleUserIds: List<String>?,
            multiple: Boolean?
        ): Boolean {
            // Absent keys and non-primitive values, JsonNull included, give null, which the
            // comparisons below treat like a missing property.
            fun stringValue(json: JsonObject, key: String): String? {
                return when (val element = json.get(key)) {
                    is JsonPrimitive -> element.asString
                    else -> null
                }
            }

            // A missing fileIds array counts as empty, and ids are compared as sets, so order and
            // duplicates never break a match.
            val savedFileIds = params.getAsJsonArray("fileIds")?.map { element ->
                element.asString
            } ?: emptyList()
            // Choices stay an ordered list and stay null when there is no poll, so a note without
            // a poll matches only params without one.
            val savedChoices = (params.get("poll") as JsonObject?)?.getAsJsonArray("choices")?.map { it.asString }

            // Text and cw are trimmed and null counts as empty, since buildDraftParams omits blank
            // values; a note text of "  hi " matches params text "hi". A missing localOnly or
            // multiple counts as false on both sides.
            return text.orEmpty().trim() == stringValue(params, "text").orEmpty().trim() &&
                cw.orEmpty().trim() == stringValue(params, "cw").orEmpty().trim() &&
                replyId == stringValue(params, "replyId") &&
                renoteId == stringValue(params, "renoteId") &&
                fileIds.toSet() == savedFileIds.toSet() &&
                choices == savedChoices &&
                visibility == stringValue(params, "visibility") &&
                (localOnly ?: false) == (params.get("localOnly")?.asBoolean ?: false) &&
                visibleUserIds.orEmpty().toSet() == (params.getAsJsonArray("visibleUserIds")?.map { element ->
                    element.asString
                } ?: emptyList()).toSet() &&
                (multiple ?: false) == ((params.get("poll") as JsonObject?)?.get("multiple")?.asBoolean ?: false)
        }
    }

    val client = client
    val api = client.api
    val mapper = client.db
    val cache = client.cache
    val account = client.account
    val store = client.store
    val host = client.domain
    val helper = MarkupConstants(0)

    /**
     * A blank scheduledAt such as "" is treated as no schedule and posts at once.
     */
    suspend fun createNote(key: String, request: ScheduledDraftRequest): retrofit2.Response<Status> {
        return try {
            val scheduledAt = request.scheduledAt?.takeIf { it.isNotBlank() }
            val status = if (scheduledAt == null) {
                fetchNoteById(key, request)
            } else {
                createScheduled(key, request, scheduledAt)
            }
            retrofit2.Response.success(status)
        } catch (e: ApiHttpException) {
            // Only ApiHttpException is turned into a response, with a body of no media type; any
            // other failure propagates to the caller.
            retrofit2.Response.error(e.code, e.message.orEmpty().toResponseBody(null))
        }
    }

    /**
     * The note is read before the delete call so its content can still be returned afterwards, for
     * example for redrafting.
     */
    suspend fun deleteNote(noteId: String): DeletedStatus {
        val note = api.getNote(noteId, false)
        api.request("notes/delete", "noteId" to noteId)
        client.resolveEntry().removeId(noteId)
        // The result counts as sensitive if any one attached file is sensitive; a missing cw
        // becomes an empty string.
        return DeletedStatus(
            note.text,
            note.replyId,
            note.cw ?: "",
            StatusTextUtils.toVisibility(note),
            note.files.orEmpty().any { file -> file.isSensitive == true },
            note.files?.map { file -> EntityMapper.toAttachment(file) },
            EntityMapper.toPoll(note),
            note.createdAt
        )
    }

    /**
     * Params are built lazily because buildDraftParams makes network calls, marking files
     * sensitive and resolving mentions, and both the lookup and the create lambda need the same
     * object.
     */
    suspend fun fetchNoteById(key: String, request: ScheduledDraftRequest): Status {
        var params: JsonObject? = null

        // Built once and shared by the lookup and the create call
        suspend fun cachedParams(): JsonObject = params ?: buildDraftParams(request).also { params = it }

        // The cache key is scoped to host and user, and the stored history entry for this key is
        // looked up as a MisskeyNote; the result is cast to that type as well.
        val note = store.noteRequests.sendWithRetry(
            cacheKey(key),
            request,
            { since: Long -> findEarlierPost(cachedParams(), since) },
            store.history?.find(account.id, key, MisskeyNote::class.java),
            { api.createNote(cachedParams()).createdNote }
        ) as MisskeyNote
        return client.convertNote(note)
    }

    /**
     * Sets the drive file's description and returns it as an attachment.
     */
    suspend fun fetchNote(fileId: String, update: AttachmentUpdate) =
        EntityMapper.toAttachment(
            api.updateFileComment(fileId, update.description) as MkDriveFile
        )

    /**
     * The earlier caption is trimmed, and a blank one is sent as null.
     */
    suspend fun fetchNoteWithAccount(media: VisibilityDestination, previous: VisibilityDestination?) =
        EntityMapper.toAttachment(
            api.uploadMedia(
                media,
                previous?.caption?.let { caption -> plainText(caption) }?.takeIf { it.isNotBlank() }
            )
        )

    /** Pages back through the user's notes looking for one created since [since] that matches [params]. */
    suspend fun findEarlierPost(params: JsonObject, since: Long): MisskeyNote? {
        // Remembers each page's last id; if the server returns the same last id again, require
        // throws IllegalArgumentException instead of looping forever.
        val seen = LinkedHashSet<String?>()
        var untilId: String? = null
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val list = api.getUserNotes(
                client.resolveId(),
                NotesQuery(limit = 30, untilId = untilId),
                true,
                false,
                true
            ) as List<MisskeyNote>
            // The first matching note on the page, created at or after since, is returned.
            list.firstOrNull { note ->
                note.createdAt.time >= since && matches(
                    params,
                    note.text,
                    note.cw,
                    note.replyId,
                    note.renoteId,
                    note.files.orEmpty().map { file -> file.id },
                    note.poll?.options?.map { choice -> choice.title },
                    note.visibility,
                    note.localOnly,
                    note.visibleUserIds,
                    note.poll?.multiple
                )
            }?.let { return it }
            // Stops when a page has fewer than the 30 requested or its last note predates since;
            // with limit 30, a full page whose last note is still recent leads to another request
            // with untilId set to that note.
            if (list.size < 30 || list.last().createdAt.time < since) return null
            val lastId = list.last().id
            require(seen.add(lastId)) { "Could not finish looking for the earlier post" }
            untilId = lastId
        }
    }

    /** Pages back through the scheduled notes looking for one at [scheduledAt] that matches [params]. */
    suspend fun findEarlierSchedule(params: JsonObject, scheduledAt: Long, since: Long): MkNoteDraft? {
        // Unlike findEarlierPost, this scan has no time-based stop and ends only on a short page
        // or a match.
        val seen = LinkedHashSet<String?>()
        var untilId: String? = null
        while (true) {
            val list = api.listNoteDrafts(NotesQuery(limit = 30, untilId = untilId), true)
            // The scheduled time must match exactly; a draft without createdAt is treated as
            // created at since and so passes the time check.
            list.firstOrNull { note ->
                note.scheduledAt == scheduledAt && (note.createdAt?.time ?: since) >= since && matches(
                    params,
                    note.text,
                    note.cw,
                    note.replyId,
                    note.renoteId,
                    note.fileIds ?: note.files.orEmpty().map { file -> file.id },
                    note.poll?.options,
                    note.visibility,
                    note.localOnly,
                    note.visibleUserIds,
                    note.poll?.multiple
                )
            }?.let { return it }
            if (list.size < 30) return null
            val lastId = list.last().id
            require(seen.add(lastId)) { "Could not finish looking for the earlier schedule" }
            untilId = lastId
        }
    }

    /** Resolves the users mentioned in [text] to their ids, skipping those that cannot be found. */
    suspend fun resolveIds(text: String): List<String> {
        // A mention's host that equals the account's host becomes null, so "@a" and "@a@" followed
        // by that same host collapse into one ("a", null) pair before distinct.
        val mentions = flattenNodes(helper.parseBlocks(text))
            .filterIsInstance<MentionNode>()
            .map { mention -> mention.username to mention.host?.takeUnless { it == host } }
            .distinct()
            .toList()
        val ids = ArrayList<String>()
        for ((username, userHost) in mentions) {
            // Tries the in-memory lookup, then the stored lookup, then the API, caching a user
            // that the API returns.
            val id = cache.findUserId(host, username, userHost)
                ?: cache.fetchUserId(host, account.id, username, userHost)
                ?: try {
                    val user = api.showUser(username, userHost)
                    cache.putUser(host, user)
                    user.id
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            if (id != null) {
                ids.add(id)
            }
        }
        return ids
    }

    suspend fun buildDraftParams(
        request: ScheduledDraftRequest
    ): JsonObject {
        // Examples: PRIVATE becomes "followers", DIRECT becomes "specified", and LOCAL becomes
        // "public" with localOnly set; any other value, including PUBLIC, becomes plain "public".
        val visibility = Status.Visibility.byString(request.visibility)
        val (visibilityName, localOnly) = when (visibility) {
            Status.Visibility.UNLISTED -> "home" to false
            Status.Visibility.PRIVATE -> "followers" to false
            Status.Visibility.DIRECT -> "specified" to false
            Status.Visibility.LOCAL -> "public" to true
            else -> "public" to false
        }
        val mediaIds = request.mediaIds ?: emptyList()
        // These update calls run every time buildDraftParams runs, before the params exist, which
        // is why callers build params only once.
        if (request.sensitive && mediaIds.isNotEmpty()) {
            // Sensitivity is kept on each drive file
            for (fileId in mediaIds) {
                api.request(
                    "drive/files/update",
                    "fileId" to fileId,
                    "isSensitive" to true
                )
            }
        }

        val params = JsonObject()
        // Blank text and cw are left out entirely, which is what matches relies on.
        request.status.takeIf { it.isNotBlank() }?.let { text -> params.addProperty("text", text) }
        request.spoilerText?.takeIf { it.isNotBlank() }?.let { cw -> params.addProperty("cw", cw) }
        params.addProperty("visibility", visibilityName)
        if (localOnly) {
            params.addProperty("localOnly", true)
        }
        request.inReplyToId?.let { replyId -> params.addProperty("replyId", replyId) }
        request.quoteId?.let { renoteId -> params.addProperty("renoteId", renoteId) }
        if (mediaIds.isNotEmpty()) {
            val files = JsonArray()
            for (fileId in mediaIds) {
                files.add(fileId)
            }
            params.add("fileIds", files)
        }
        request.poll?.let { poll ->
            val pollParams = JsonObject()
            val choices = JsonArray()
            for (choice in poll.options) {
                choices.add(choice)
            }
            pollParams.add("choices", choices)
            pollParams.addProperty("multiple", poll.multiple)
            // An absolute expiresAt wins; otherwise expiresIn is taken as seconds and sent in
            // milliseconds, so 60 becomes 60000, and 0 or less sends no expiry.
            if (poll.expiresAt != null) {
                pollParams.addProperty("expiresAt", poll.expiresAt)
            } else if (poll.expiresIn > 0) {
                pollParams.addProperty("expiredAfter", poll.expiresIn * 1000L)
            }
            params.add("poll", pollParams)
        }
        // Only "specified" notes get visibleUserIds, taken from the mentions in the status text;
        // unresolved mentions are left out silently.
        if (visibilityName != "specified") {
            return params
        }
        val visibleUserIds = JsonArray()
        for (userId in resolveIds(request.status)) {
            visibleUserIds.add(userId)
        }
        params.add("visibleUserIds", visibleUserIds)
        return params
    }

    suspend fun createScheduled(
        key: String,
        request: ScheduledDraftRequest,
        scheduledAtText: String
    ): Status {
        // An unreadable time fails as a 422 ApiHttpException, which createNote returns as an error
        // response.
        val scheduledAt = DateUtils2.parseTimestamp(scheduledAtText)
            ?: throw ApiHttpException.create("notes/drafts/create", 422, "Unreadable time $scheduledAtText")
        var params: JsonObject? = null

        // Built once, with the schedule fields added, and shared by the lookup and the create call
        suspend fun scheduledParams(): JsonObject {
            // Returns the already built params so the schedule fields are added only once.
            params?.let { return it }
            val built = buildDraftParams(request)
            built.addProperty("scheduledAt", scheduledAt)
            built.addProperty("isActuallyScheduled", true)
            params = built
            return built
        }

        val scheduled = store.scheduleRequests.sendWithRetry(
            cacheKey(key),
            request,
            { since: Long -> findEarlierSchedule(scheduledParams(), scheduledAt, since) },
            store.history?.find(account.id, key, MkNoteDraft::class.java),
            { api.createDraftNote(scheduledParams()) }
        ) as MkNoteDraft
        // The draft is turned into an entity together with the current user's info before
        // conversion.
        val user = client.buildInfo()
        return client.convertNote(DateUtils2.toEntity(scheduled, user))
    }

    /** [nodes] and, depth first, the nodes inside them. */
    fun flattenNodes(nodes: List<*>): Sequence<MathSpec> = sequence {
        for (node in nodes) {
            // A node that is not a MathSpec is skipped along with all of its children.
            if (node !is MathSpec) continue
            yield(node)
            val children = when (node) {
                is BoldNode -> node.children
                is CenterNode -> node.children
                is EmphasisNode -> node.children
                is ImageNode -> node.children
                is LinkItem -> node.children
                is QuoteNode -> node.children
                is SmallNode -> node.children
                is StrikeNode -> node.children
                else -> null
            }
            // Recursion keeps depth-first order: each parent is yielded before its descendants.
            if (children != null) yieldAll(flattenNodes(children))
        }
    }

    /** A caption as the drive keeps it: its text without the surrounding white space. */
    fun plainText(caption: String): String = caption.trim()

    /**
     * Host and username are part of the key, so the same key used by two accounts or two servers
     * never collides.
     */
    fun cacheKey(key: String) = "$host ${account.username} $key"
}
