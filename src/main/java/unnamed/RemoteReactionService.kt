/*
 * Maps Mastodon-style favourite, reaction, boost and reacted-accounts calls onto Misskey note
 * reactions through the client's API. Favourite and unfavourite work on the given note id. React,
 * boost and getAllReactions first resolve a pure renote to the note it renotes through getStatus.
 * Every call that changes a reaction ends by fetching the note again and passing it to
 * client.fetchOne, so callers get the server's state after the change.
 */
package unnamed

import kotlin.text.Regex

/** The reactions client under the name ApiCallContinuation2's kind 2 gives it. */
typealias ActionRepository = RemoteReactionService

class RemoteReactionService(val client: MastodonClient) {

    val service = client.api
    val settings = client.db

    /** The Misskey API and the mapper under the names ApiCallContinuation2 and TaskDispatcher give them. */
    val api get() = service
    @JvmField
    val mapper = client.db

    suspend fun favourite(statusId: String): Any? {
        val s = service.getNote(statusId, false)
        val reaction = s.getMyReaction()
        // A heart already set sends nothing; any other reaction is deleted first, so an existing
        // "👍" costs a delete plus a create.
        if (reaction == null || !StatusTextUtils.isHeartEmoji(reaction)) {
            if (reaction != null) {
                service.deleteReaction(statusId)
            }

            service.createReaction(statusId, "❤")
        }

        return client.fetchOne(service.getNote(statusId, false))
    }

    suspend fun react(statusId: String, emoji: String): Any? {
        var target = emoji
        // Custom emoji codes are unwrapped, e.g. ":blobcat@.:" gives name "blobcat@." and, after
        // the check below, target ":blobcat:"; a code that fails ACCOUNT_PATTERN is sent
        // unchanged.
        val name = emoji.removeSurrounding(":")
        if (ACCOUNT_PATTERN.matches(name)) {
            val account = name.substringAfter('@', "")
            // The part after '@' passes when empty, "." or equal to the client's host ignoring
            // case; an emoji from any other server is refused with a 422 before any request is
            // sent.
            if (account.length > 0 && account != "." && !account.equals(client.getHost(), true)) {
                throw ApiHttpException.create(
                    "notes/reactions/create",
                    422,
                    "Misskey takes only the custom emojis of its own server as reactions"
                )
            }

            target = ":${name.substringBefore('@')}:"
        }

        val status = getStatus(statusId) as MisskeyNote
        val reaction = status.getMyReaction()
        var result: Int = 0
        // Both sides drop U+FE0F and read "@.:" as ":", so a stored ":blobcat@.:" matches target
        // ":blobcat:" and result stays 0, meaning no request is sent.
        if (reaction != null && reaction.replace("\ufe0f", "").replace("@.:", ":") == target.replace("\ufe0f", "").replace("@.:", ":")) {
            result = 0
        } else {
            result = 1
        }

        if (result != 0) {
            if (reaction != null) {
                service.deleteReaction(status.getId())
            }

            service.createReaction(status.getId(), target)
        }

        return client.fetchOne(service.getNote(status.getId(), false))
    }

    suspend fun getStatus(statusId: String): Any? {
        val note = service.getNote(statusId, false)
        val renoteId = note.getRenoteId()
        return if (note.isPureRenote() && renoteId != null) {
            note.getRenote() ?: service.getNote(renoteId, false)
        } else {
            note
        }
    }

    suspend fun getReactionAccounts(statusId: String, maxId: String?): Any? {
        var untilId = maxId
        // maxId arrives in Mastodon form and is converted for Misskey's untilId cursor; the
        // returned cursor is the last reaction's id, or null on an empty page.
        if (untilId != null) {
            untilId = MastodonId.toMisskeyId(untilId)
        } else {
            untilId = null
        }

        val reactions = service.getReactions(
            statusId,
            "❤",
            NotesQuery(limit = 20, untilId = untilId)
        )
        val users = reactions.map { it.getUser() }

        val accounts = client.runBatch(users)
        val last = reactions.lastOrNull()
        return client.buildResponse(last?.getId(), accounts)
    }

    suspend fun getAllReactions(statusId: String): Any? {
        val status = getStatus(statusId) as MisskeyNote
        val reactions = mutableListOf<ReactionEntry>()
        // Remembers each page's last id so that a server repeating a cursor ends in an error
        // instead of an endless loop.
        val usedPageKeys = mutableSetOf<String>()
        var currentResults = service.getReactions(
            status.getId(),
            null,
            NotesQuery(limit = 100, untilId = null)
        )

        while (true) {
            reactions.addAll(currentResults)
            // A short page is the last one; when the final page holds exactly 100, one extra empty
            // request is made.
            if (currentResults.size < 100) {
                // TaskDispatcher kind 10: the note's reactions grouped by emoji with their accounts.
                return Response2.success(
                    client.runInContext(
                        TaskDispatcher(
                            reactions,
                            this,
                            status,
                            10
                        )
                    )
                )
            }

            val offset = currentResults.last().getId()
            if (!usedPageKeys.add(offset)) {
                error("Reaction pagination did not advance")
            }

            currentResults = service.getReactions(
                status.getId(),
                null,
                NotesQuery(limit = 100, untilId = offset)
            )
        }
    }

    suspend fun unfavourite(statusId: String): Any? {
        val note = service.getNote(statusId, false)
        val reaction = note.getMyReaction()
        // Only a heart is removed; another emoji reaction is kept.
        if (reaction != null && StatusTextUtils.isHeartEmoji(reaction)) {
            service.deleteReaction(statusId)
        }

        return client.fetchOne(service.getNote(statusId, false))
    }

    suspend fun boost(statusId: String): Any? {
        // The resolved id, so a pure renote acts on the note it renotes.
        val statusId = (getStatus(statusId) as MisskeyNote).getId()
        // ApiCallContinuation2 kind 2 takes the account's reaction back; a note it has not reacted to
        // (Misskey's NOT_REACTED) is left as it is.
        SuspendCallHelpers.invokeCatchingApiError(
            "NOT_REACTED",
            ApiCallContinuation2(2, null, this, statusId)
        )
        return client.fetchOne(service.getNote(statusId, false))
    }

    companion object {
        /**
         * A name of letters, digits, marks, enclosed letters, joiners, '+' and '-', with an
         * optional '@' part that may also hold '.' and ':'.
         */
        val ACCOUNT_PATTERN = Regex(
            "[\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}\\x{1F170}-\\x{1F189}\\p{M}\\p{Nd}\\p{Pc}\\x{200C}\\x{200D}+-]+(?:@[\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}\\x{1F170}-\\x{1F189}\\p{M}\\p{Nd}\\p{Pc}\\x{200C}\\x{200D}.:-]+)?"
        )
    }
}
