/*
 * Performs note interactions against the API and returns freshly re-read results. Most actions
 * post one request, passing a named already-done error code to ignoreErrorCodes. They then fetch
 * the note again with getNote and convert it with database.fetchOne. translate resolves a
 * language, remaps request errors to 422 and renders the text with the note's emojis. fetchThread
 * walks replies in waves, running up to four context fetches at once and falling back to
 * one-by-one fetches after a 429.
 */
package unnamed

import android.text.Spanned
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class StatusInteractionRepository(
    val database: Database,
) {
    val api = database.api

    suspend fun favourite(
        id: String,
    ): Status {
        // The returned status is built from a getNote call made after the post, not from the
        // post's response.
        ignoreErrorCodes("ALREADY_FAVORITED") {
            api.post("notes/favorites/create", arrayOf(
                Pair("noteId", id),
            ))
        }
        return database.fetchOne(api.getNote(id, false)).withBookmarked(true)
    }

    suspend fun unfavourite(
        id: String,
    ): Status {
        ignoreErrorCodes("NOT_FAVORITED") {
            api.post("notes/favorites/delete", arrayOf(
                Pair("noteId", id),
            ))
        }
        return database.fetchOne(api.getNote(id, false)).withBookmarked(false)
    }

    suspend fun pin(
        id: String,
    ): Status {
        ignoreErrorCodes("ALREADY_PINNED") {
            api.post("i/pin", arrayOf(
                Pair("noteId", id),
            ))
        }
        return database.fetchOne(api.getNote(id, false)).withPinned(true)
    }

    suspend fun unpin(
        id: String,
    ): Status {
        ignoreErrorCodes("NOT_PINNED") {
            api.post("i/unpin", arrayOf(
                Pair("noteId", id),
            ))
        }
        return database.fetchOne(api.getNote(id, false)).withPinned(false)
    }

    suspend fun muteConversation(
        id: String,
    ): Status {
        val preceding = api.getNoteState(id)
        // mutedThread is compared with true, so a null state counts as not muted and the create
        // request is sent.
        if (preceding.mutedThread != true)
            api.post("notes/thread-muting/create", arrayOf(
                Pair("noteId", id),
            ))
        return coroutineScope {
            database.fetchOne(api.getNote(id, false))
        }
    }

    suspend fun unmuteConversation(
        id: String,
    ): Status {
        // Sent without checking the current state first, unlike muteConversation.
        api.post("notes/thread-muting/delete", arrayOf(
            Pair("noteId", id),
        ))
        return coroutineScope {
            database.fetchOne(api.getNote(id, false))
        }
    }

    suspend fun translate(
        id: String,
        targetLanguage: String?,
    ): TranslatedContent {
        // With no target given, the default locale's tag is used, for example en-US.
        val resolvedLanguage = targetLanguage ?: Locale.getDefault().toLanguageTag()
        val preceding = try {
            api.translateNote(id, resolvedLanguage)
        } catch (preceding: ApiException) {
            // Only a 400 is remapped, to a 422 keeping the message; every other failure is
            // rethrown unchanged.
            if (preceding.code != 400) throw preceding
            throw ApiException.create("notes/translate", 422, preceding.message)
        }
        if (preceding == null || preceding.text == null)
            throw ApiException.create("notes/translate", 422, "The note has no text")
        val translatedText = preceding.text
        val note = api.getNote(id, false)
        val emojis = note.emojis
        val text: Spanned = database.runInContext {
            buildAttributedString(translatedText, emojis)
        }
        return TranslatedContent(text, preceding.language)
    }

    suspend fun vote(
        id: String,
        choices: PollVotes,
    ): Poll {
        // Each choice is its own request, sent in list order, with ALREADY_VOTED passed to
        // ignoreErrorCodes per choice.
        choices.choices.forEach { preceding ->
            ignoreErrorCodes("ALREADY_VOTED") {
                api.post("notes/polls/vote", arrayOf(
                    Pair("noteId", id),
                    Pair("choice", preceding),
                ))
            }
        }
        // The poll is read from a freshly fetched note; a note without one ends in a 404.
        return database.converter.toPoll(api.getNote(id, false))
            ?: throw ApiException.create("notes/polls/vote", 404, "The note has no poll")
    }

    /** One page of the renotes of the note [noteId], in the window [key] gives, as statuses. */
    suspend fun loadPage(
        key: PageKey,
        noteId: String,
    ): List<Status> {
        val notes = database.fetchPage(key.maxId, key.sinceId, key.limit, PageKeys.DEFAULT) { query ->
            api.getRenotes(noteId, null, query, false)
        }
        return database.syncList(notes)
    }

    // Collects the replies below a note, breadth first, looking at no more than 30 notes.
    suspend fun fetchThread(
        status: Note,
    ): List<Note> {
        // Maps a parent id to its direct replies; concurrent coroutines write to it.
        val repliesById = ConcurrentHashMap<String, List<Note>>()

        suspend fun fetchStatusContextRemaining(
            parent: Note,
        ) {
            val parentId = parent.id
            // Keeps only notes whose replyId is this parent, so deeper descendants wait for their
            // own fetch.
            repliesById[parentId] = api.fetchContext(parent.id, 100)
                .filter { it.replyId == parent.id }
                .sortedWith(compareBy { it.id })
        }

        val semaphore = Semaphore(4)
        var wave = listOf(status)
        var fetchCount = 0
        var rateLimited = false
        while (wave.isNotEmpty() && fetchCount < 30) {
            // Only an explicit repliesCount of 0 is skipped; null may still have replies. Example:
            // a root with 40 children gives batches of 1 and then 29, reaching the cap of 30.
            val batch = wave.filter { (it.repliesCount ?: 1) != 0 }
                .take(30 - fetchCount)
            fetchCount += batch.size
            if (!rateLimited) {
                try {
                    // If one fetch throws, coroutineScope cancels its siblings, so after a 429
                    // some of this batch may be missing from the map.
                    coroutineScope {
                        batch.forEach { reply ->
                            launch {
                                semaphore.withPermit {
                                    fetchStatusContextRemaining(reply)
                                }
                            }
                        }
                    }
                } catch (e: ApiException) {
                    if (e.code != 429) throw e
                    // Stays set, so every later wave skips the parallel step.
                    rateLimited = true
                }
            }
            // After a rate limit the missing replies are fetched one by one
            if (rateLimited) {
                for (reply in batch) {
                    if (!repliesById.containsKey(reply.id)) {
                        fetchStatusContextRemaining(reply)
                    }
                }
            }
            val nextWave = ArrayList<Note>()
            for (reply in batch) {
                // Only batch members feed the next wave; notes cut by the filter or the cap are
                // never expanded.
                nextWave.addAll(repliesById[reply.id] ?: emptyList())
            }
            wave = nextWave
        }
        val result = mutableListOf<Note>()
        // Depth first, each reply followed by its subtree. In the 40-children example all 40
        // appear, but only the 29 fetched can bring descendants.
        fun collectDescendants(parentId: String) {
            (repliesById[parentId] ?: emptyList()).forEach { reply ->
                result += reply
                collectDescendants(reply.id)
            }
        }
        collectDescendants(status.id)
        return result
    }
}
