package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.fenbevex.tusky.entity.StatusParams
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.fenbevex.tusky.entity.Status
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * Owner of the scheduled-note API calls: listing, editing and deleting notes a user
 * scheduled to post later.
 */
internal class ScheduledNoteRepository(
    private val client: MastodonClient,
    private val draftApi: DraftApi
) {
    private val notesApi = client.api

    /** Retracts a scheduled note before its post. Used to delete a scheduled note. */
    suspend fun deleteDraft(id: String): ResponseBody {
        try {
            notesApi.request("notes/drafts/delete", Pair("draftId", id))
        } catch (exception: ApiException) {
            // A missing draft is reported as a 404.
            if (exception.error?.code == "NO_SUCH_NOTE_DRAFT") {
                throw ApiException.create("notes/drafts/delete", 404, "No such scheduled note")
            }
            throw exception
        }
        // Success carries an empty body with no media type.
        return "".toResponseBody(null)
    }

    /** Reschedules (and optionally re-writes) a scheduled note. */
    suspend fun updateDraft(
        id: String,
        request: ScheduledDraftRequest
    ): Response<Status> {
        return try {
            // A missing or unparsable time is rejected with 422 before any server call.
            val scheduledAt = request.scheduledAt
                ?: throw ApiException.create("notes/drafts/update", 422, "Unreadable scheduled time")
            val scheduledTime = ScheduledNoteMapper.parseScheduledAt(scheduledAt)
                ?: throw ApiException.create("notes/drafts/update", 422, "Unreadable scheduled time")
            // A poll can neither be added to nor removed from a scheduled note.
            val existing = findScheduledNote(id)
            // This compares only whether a poll is present, not its contents, so editing an
            // existing poll is allowed.
            if ((existing.poll != null) != (request.poll != null)) {
                throw ApiException.create(
                    "notes/drafts/update",
                    422,
                    "Cannot add or remove a scheduled poll"
                )
            }
            // Add the draft keys and fill in every field the request left out.
            val body = draftApi.buildBody(request).apply {
                addProperty("draftId", id)
                addProperty("scheduledAt", scheduledTime)
                // Without this flag, the lookup and listing filters would skip the updated note.
                addProperty("isActuallyScheduled", true)
                for (key in listOf("text", "cw", "replyId", "renoteId")) {
                    if (!has(key)) {
                        add(key, JsonNull.INSTANCE)
                    }
                }
                if (!has("fileIds")) add("fileIds", JsonArray())
                if (!has("visibleUserIds")) add("visibleUserIds", JsonArray())
                if (!has("localOnly")) addProperty("localOnly", false)
                getAsJsonObject("poll")?.let { poll ->
                    // An unset poll expiry is sent as null.
                    if (!poll.has("expiredAfter")) poll.add("expiredAfter", JsonNull.INSTANCE)
                    if (!poll.has("expiresAt")) poll.add("expiresAt", JsonNull.INSTANCE)
                }
            }
            val created = notesApi.updateNoteDraft(body).createdNote
            val info = client.buildInfo()
            val entity = ScheduledNoteMapper.toEntity(created, info)
            Response.success(client.fetchOne(entity))
        } catch (exception: ApiException) {
            // A 404 from the lookup, and any other 4xx, comes back as an error response. Only 5xx
            // becomes an IOException, so callers treat it as a transport failure.
            if (exception.code in 500..599) {
                throw IOException("The server failed to update the scheduled note", exception)
            }
            Response.error(exception.code, exception.message.orEmpty().toResponseBody(null))
        }
    }

    /**
     * Looks up one scheduled note by id, following `sinceId` pages to find it even in a
     * large queue. Throws [ApiException] (404) when it is already gone or already posted.
     *
     * A cursor that stops paging or never advances ends the walk instead of looping
     * forever on a buggy server.
     */
    suspend fun findScheduledNote(id: String): MkNoteDraft {
        val seenCursors = mutableSetOf<String>()
        var cursor: String? = null
        while (true) {
            val page = notesApi.listNoteDrafts(
                NotesQuery(limit = 100, sinceId = cursor),
                true
            )
            // Only notes flagged as actually scheduled match, so a plain draft with this id still
            // ends in a 404.
            page.firstOrNull { it.id == id && it.isActuallyScheduled == true }?.let { return it }
            // An empty page ends the walk.
            val lastId = page.lastOrNull()?.id ?: break
            // A short page is the last one. If a page ends on an id already used as a cursor, the
            // server is not advancing, so the walk stops.
            if (page.size < 100 || !seenCursors.add(lastId)) break
            cursor = lastId
        }
        throw ApiException.create("notes/drafts/update", 404, "No such scheduled note")
    }

    /**
     * Lists the scheduled notes. A server that does not have the endpoint — the
     * `NO_SUCH_ENDPOINT` error — yields an empty list instead of an error.
     */
    suspend fun getScheduledNotes(
        limit: Int?,
        sinceId: String?
    ): List<ScheduledStatus> {
        val notes = try {
            notesApi.listNoteDrafts(
                NotesQuery(limit = limit ?: 20, sinceId = sinceId),
                false
            )
        } catch (exception: ApiException) {
            if (exception.error?.code != "NO_SUCH_ENDPOINT") {
                throw exception
            }
            // This returns from the whole function, not just the try expression.
            return emptyList()
        }
        val info = client.buildInfo()
        return notes.filter { it.isActuallyScheduled == true }.map { note ->
            val status = ScheduledNoteMapper.toEntity(note, info)
            val files = note.files ?: emptyList()
            // A new formatter is made per note because SimpleDateFormat is not thread-safe. The
            // 'Z' is literal, so the zone must be UTC.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            ScheduledStatus(
                note.id,
                format.format(Date(status.createdAt.time)),
                StatusParams(
                    content = note.text ?: "",
                    sensitive = files.any { it.isSensitive == true },
                    visibility = StatusTextUtils.toVisibility(status),
                    spoilerText = note.cw ?: "",
                    inReplyToId = note.replyId,
                    poll = note.poll?.let { poll ->
                        val expiresAt = poll.expiresAt
                        // Poll duration runs from the scheduled time (or creation) to its end.
                        val duration = if (expiresAt != null) {
                            // Duration runs from the scheduled time, or from creation if that is
                            // unset. With neither, it falls back to the expiry itself, giving
                            // zero. For example, scheduledAt 1_000_000 ms and expiresAt 1_360_000
                            // ms give 360_000 ms.
                            expiresAt.time - (note.scheduledAt ?: note.createdAt?.time ?: expiresAt.time)
                        } else {
                            poll.expiredAfterMillis ?: 0L
                        }
                        PollInfo(
                            options = poll.options,
                            expiresIn = (duration / 1000L).coerceIn(0L, Int.MAX_VALUE.toLong()).toInt(),
                            multiple = poll.multiple == true,
                            expiresAt = expiresAt?.time
                        )
                    },
                    language = note.language
                ),
                ArrayList(files.map(EntityMapper::toAttachment))
            )
        }
    }
}
