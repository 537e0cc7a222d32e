/*
 * Reblogs and un-reblogs Misskey notes for the current account by way of the note's pure renotes.
 * reblogStatus looks for an existing renote in three places, in order: the ids cached in the entry
 * from context.resolveEntry(), then the note's renotes by the account, and only then creates a new
 * renote. The created id is added to that entry, deleteStatus reads the same ids and then removes
 * them, and both methods change the entry's map only inside synchronized(entry). searchStatuses
 * pages a note's renotes and hands their users to context.runBatch.
 */
package unnamed

import com.fenbevex.tusky.entity.Status
import kotlin.math.max
import kotlinx.coroutines.currentCoroutineContext
import com.google.gson.JsonObject

class MisskeyStatusCacheRepository(val context: MastodonClient) {
    val api = context.api
    val timeSource = context.settings

    suspend fun findStatusByNoteId(noteId: String): MisskeyNote? {
        val entry = context.resolveEntry()
        
        // A cached id is returned only if its note still renotes noteId with no content of its
        // own; an id whose note is gone with NO_SUCH_NOTE is dropped from the entry, and any other
        // API error propagates.
        for (cachedId in entry.getIds(noteId)) {
            try {
                val note = api.getNote(cachedId, true)
                if (note.getRenoteId() == noteId && note.isPureRenote()) {
                    return note
                }
            } catch (e: ApiHttpException) {
                // the cached renote no longer exists, so forget it
                if (e.getError()?.getCode() == "NO_SUCH_NOTE") {
                    entry.removeId(cachedId)
                } else {
                    throw e
                }
            }
        }
        
        return null
    }

    suspend fun collectNotesByAccount(noteId: String): List<MisskeyNote> {
        val accountRef = context.resolveId()
        val result = mutableListOf<MisskeyNote>()
        var cursor: String? = null
        // At most three pages of 100 are read, so up to 300 renotes; the loop stops early on a
        // page that yields a match or holds fewer than 100 notes, which marks the last page.
        repeat(3) {
            val request = NotesQuery(limit = 100, untilId = cursor)
            val notes = api.getRenotes(noteId, accountRef, request, true)
            notes.forEach { note ->
                if (note.getUser().getId() == accountRef && note.isPureRenote()) {
                    result.add(note)
                }
            }
            if (result.isNotEmpty() || notes.size < 100) {
                return result
            }
            // The next page starts before the last note of this page, so a full page ending in id
            // X sets untilId to X.
            cursor = notes.last().getId()
        }
        return result
    }

    suspend fun reblogStatus(noteId: String): Status {
        val cached = findStatusByNoteId(noteId)
        if (cached != null) {
            return context.fetchOne(cached)
        }
        
        val collected = collectNotesByAccount(noteId)

        val firstCollected = collected.firstOrNull()
        if (firstCollected != null) {
            return context.fetchOne(firstCollected)
        }

        // When the coroutine context holds a Cache element, its cacheKey is touched before the
        // note is fetched and renoted.
        val continuation = currentCoroutineContext()[Cache.Key]
        if (continuation != null) {
            timeSource.client.touch(continuation.cacheKey, timeSource.scope.get())
        }

        val target = api.getNote(noteId, false)
        val visibility = target.getVisibility()
        // Only "home" and "followers" carry over, and any other visibility becomes "public".
        val mappedVisibility = if (visibility == "home" || visibility == "followers") {
            target.getVisibility()
        } else {
            "public"
        }

        val params = JsonObject()
            params.addProperty("renoteId", noteId)
            params.addProperty("visibility", mappedVisibility)

        val localOnly = target.getLocalOnly()
        // A null or false localOnly leaves the property out.
        if (localOnly == true) {
            params.addProperty("localOnly", true)
        }

        val note = api.createNote(params)
            .getCreatedNote()
        
        val entry = context.resolveEntry()
        
        // remember the renote so it can be found and undone later
        synchronized(entry) {
            val noteIds = entry.domainIds
            // The set is created on the first renote of noteId, and as a LinkedHashSet it keeps
            // insertion order and ignores duplicates.
            val idSet = noteIds[noteId] ?: LinkedHashSet<String>().also { noteIds[noteId] = it }
            idSet.add(note.getId())
        }
        
        val statusResult = context.fetchOne(note)
        val targetNote = statusResult.reblog
            ?: return statusResult

        val accountRef = context.resolveId()
        // A reblog of the account's own note is returned without the count adjustment.
        if (target.getUser().getId() == accountRef) {
            return statusResult
        }

        // The count is at least the target's renote count plus the new one: renoteCount 4 with
        // reblogsCount 3 gives 5, and a null renoteCount gives at least 1.
        return statusResult.copy(
                reblog = targetNote.copy(reblogsCount = max(targetNote.reblogsCount, (target.getRenoteCount() ?: 0) + 1))
        )
    }

    suspend fun searchStatuses(query: String, afterId: String?): Any {
        val maxId = if (afterId != null) TuskyHelpers.sanitizeIdentifier(afterId) else null
        val request = NotesQuery(limit = 20, untilId = maxId)
        val results = api.getRenotes(query, null, request, false)
        val allNotes = results.filter { it.isPureRenote() }
        val summaryNotes = allNotes.map { it.getUser() }
        val fetchedStatuses = context.runBatch(summaryNotes)
        // The next cursor is the id of the last raw result, even if that note was filtered out
        // above.
        return context.buildResponse(results.lastOrNull()?.getId(), fetchedStatuses)
    }

    suspend fun deleteStatus(noteId: String): Status {
        val entry = context.resolveEntry()
        // With no cached ids, the account's renotes found by scanning are deleted instead.
        val noteIds = entry.getIds(noteId).ifEmpty {
            collectNotesByAccount(noteId).map { it.getId() }
        }

        for (id in noteIds) {
            // a renote that is already gone needs no deletion
            invokeCatchingApiError("NO_SUCH_NOTE") {
                api.deleteNote(id)
            }
        }

        synchronized(entry) {
            // The cached ids for noteId are dropped once every renote has been processed.
            entry.domainIds.remove(noteId)
        }

        val deletedStatus = api.getNote(noteId, false)
        // The original note is fetched again, and reblogged is forced to false.
        return context.fetchOne(deletedStatus).copy(reblogged = false)
    }
}
