/*
 * Maps relationship actions on a user, given by screen name, onto the client's API and then reads
 * the relationship back, so callers get flags that reflect the change. Screen names go through
 * client.resolveUrl to get a user id, a POST is made, and lookupUser returns the fresh state. The
 * list methods use one paging scheme: 20 records per page, an untilId cursor, users stored through
 * client.storeAndCache, and the last record's id as the next cursor. Muted-instance edits read the
 * whole list, change it and write it back while holding a mutex shared across instances.
 */
package unnamed

import java.util.Locale
import retrofit2.Response
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RelationshipRepository(val client: MastodonClient) {

    /**
     * Taken from the client once and used by every method below.
     */
    private val api = client.api

    companion object {
        /**
         * Lives in the companion, so every RelationshipRepository shares it. Two concurrent host
         * mute or unmute calls therefore run one after the other, and neither can write back a
         * list read before the other's change.
         */
        private val mutex = Mutex()
    }

    suspend fun getFollowers(screenName: String, cursor: String?): Response<List<Account3>> {
        val userId = client.resolveUrl(screenName)
        // A null cursor asks for the first page. Otherwise the cursor is the record id returned as
        // the previous page's next cursor.
        val params = NotesQuery(limit = 20, untilId = cursor?.sanitizeIdentifier())
        val results = api.getFollowers(userId, params) as List<MkFollowing>
        // Records with no follower are dropped, so a page can hold fewer than 20 users even though
        // the cursor still moves past them.
        val users = results.mapNotNull { it.follower }
        val items = client.storeAndCache(users)
        return client.buildResponse(results.lastOrNull()?.id, items)
    }

    suspend fun getFollowing(screenName: String, cursor: String?): Response<List<Account3>> {
        val userId = client.resolveUrl(screenName)
        val params = NotesQuery(limit = 20, untilId = cursor?.sanitizeIdentifier())
        val results = api.getFollowing(userId, params) as List<MkFollowing>
        // As in getFollowers, records with no followee are dropped without stopping the cursor.
        val users = results.mapNotNull { it.followee }
        val items = client.storeAndCache(users)
        return client.buildResponse(results.lastOrNull()?.id, items)
    }

    suspend fun acceptFollowRequest(screenName: String): Relationship {
        val userId = client.resolveUrl(screenName)
        api.post(
            "following/requests/accept",
            arrayOf(Pair("userId", userId)),
        )
        return lookupUser(userId)
    }

    suspend fun blockUser(screenName: String): Relationship {
        val userId = client.resolveUrl(screenName)
        ignoreApiError("ALREADY_BLOCKING") {
            api.post("blocking/create", arrayOf(Pair("userId", userId)))
        }
        return lookupUser(userId)
    }

    suspend fun muteInstance(host: String) {
        mutex.withLock {
            val mutedInstances = api.getMuted().mutedInstances.orEmpty()

            // Locale.ROOT keeps lowercasing independent of the device locale. distinct() stops a
            // repeated host from being stored twice: with ["a.com"] stored, muting "A.com" writes
            // ["a.com"].
            val params = api.buildJson(
                Pair("mutedInstances", (mutedInstances + host.lowercase(Locale.ROOT)).distinct())
            )

            api.updateMutedInstances(params)
        }
    }

    suspend fun getBlockedUsers(cursor: String?): Response<List<Account3>> {
        val params = NotesQuery(limit = 20, untilId = cursor?.sanitizeIdentifier())
        val results = api.getBlocks(params)
        val users = results.map { it.blockee }
        val items = client.storeAndCache(users)
        return client.buildResponse(results.lastOrNull()?.id, items)
    }

    // Muted instances are not paged, so any cursor gets an empty page.
    suspend fun getMutes(cursor: String?) =
        singlePage(if (cursor != null) emptyList() else api.getMuted().mutedInstances.orEmpty())

    suspend fun setMuted(screenName: String, muting: Boolean?): Relationship {
        val userId = client.resolveUrl(screenName)
        val state = lookupUser(userId)
        // Follows the user first if there is neither a follow nor a pending request. This decision
        // and the mute checks below use the state read before any call.
        if (!state.isFollowing && !state.hasPendingFollowRequestFromYou) {
            api.post("following/create", arrayOf(Pair("userId", userId)))
        }
        // A null muting value changes no mute state. Muting with true when the user is already
        // muted makes no call.
        if (muting == true && !state.isMuted) {
            ignoreApiError("ALREADY_MUTING") {
                api.post("mute/create", arrayOf(Pair("userId", userId)))
            }
        } else if (muting == false && state.isMuted) {
            ignoreApiError("NOT_MUTING") {
                api.post("mute/delete", arrayOf(Pair("userId", userId)))
            }
        }
        return lookupUser(userId)
    }

    suspend fun getFollowRequests(cursor: String?): Response<List<Account3>> {
        val params = NotesQuery(limit = 20, untilId = cursor?.sanitizeIdentifier())
        val results = api.getFollowRequests(params) as List<FollowRequest>
        val users = results.map { it.follower }
        val items = client.storeAndCache(users)
        return client.buildResponse(results.lastOrNull()?.id, items)
    }

    suspend fun muteUserUntil(until: Int?, screenName: String): Relationship {
        val userId = client.resolveUrl(screenName)
        ignoreApiError("ALREADY_MUTING") {
            // until is sent unchanged as duration, null included; no unit conversion happens here.
            api.post(
                "mute/create",
                arrayOf(
                    Pair("userId", userId),
                    Pair("duration", until),
                )
            )
        }
        return lookupUser(userId)
    }

    suspend fun getMutedAccounts(cursor: String?): Response<List<Account3>> {
        val params = NotesQuery(limit = 20, untilId = cursor?.sanitizeIdentifier())
        val results = api.getMutedAccounts(params)
        val users = results.map { it.mutee }
        val items = client.storeAndCache(users)
        return client.buildResponse(results.lastOrNull()?.id, items)
    }

    suspend fun rejectFollowRequest(screenName: String): Relationship {
        val userId = client.resolveUrl(screenName)
        api.post(
            "following/requests/reject",
            arrayOf(Pair("userId", userId)),
        )
        return lookupUser(userId)
    }

    suspend fun lookupUser(userId: String): Relationship {
        // Asks about a single id. An empty answer is raised as a 404 ApiException tagged
        // "users/relation".
        val relation = api.lookupRelation(listOf(userId)).firstOrNull()
            ?: throw ApiException.Factory.create("users/relation", 404, "No such user")

        return relation.toPreferences()
    }

    suspend fun getRelationshipState(screenName: String): Relationship {
        val user = client.lookupUser(screenName)
        val relation = MkRelation(
            user.id,
            user.isFollowing,
            user.isFollowed,
            user.hasPendingFollowRequestFromYou,
            user.hasPendingFollowRequestToYou,
            user.isBlocking,
            user.isBlocked,
            user.isMuted,
            user.isRenoteMuted,
        )

        return relation.toPreferences().copy(memo = user.memo ?: "")
    }

    suspend fun lookupUsers(userIds: List<String>): List<Relationship> {
        // No request is made for an empty list.
        if (userIds.isEmpty()) return emptyList()
        val single = userIds.singleOrNull()
        // A single entry goes through getRelationshipState and carries the memo. Two or more are
        // resolved and looked up in one batch, and those results carry no memo.
        if (single != null) return listOf(getRelationshipState(single))
        val resolved = userIds.map { client.resolveUrl(it) }
        return api.lookupRelation(resolved).map(MkRelation::toPreferences)
    }

    suspend fun invalidateFollow(screenName: String): Relationship {
        val userId = client.resolveUrl(screenName)
        api.post("following/invalidate", arrayOf(Pair("userId", userId)))
        return lookupUser(userId)
    }

    suspend fun reportAbuse(screenName: String, description: String, id: List<String>): ActionResult {
        val text = listOf(description, id.joinToString("\n") { client.noteUrl(it) })
            .filterNot { it.isBlank() }
            .joinToString("\n\n")
        val userId = client.resolveUrl(screenName)
        val comment = text.ifBlank { "-" }
        api.post(
            "users/report-abuse",
            arrayOf(
                Pair("userId", userId),
                Pair("comment", comment),
            )
        )
        // The result is fixed and does not depend on the response.
        return ActionResult.of("", null)
    }

    suspend fun unblockUser(screenName: String): Relationship {
        val userId = client.resolveUrl(screenName)
        ignoreApiError("NOT_BLOCKING") {
            api.post("blocking/delete", arrayOf(Pair("userId", userId)))
        }
        return lookupUser(userId)
    }

    suspend fun unmuteInstance(host: String) {
        mutex.withLock {
            val mutedInstances = api.getMuted().mutedInstances.orEmpty()
                .filterNot { it.equals(host, ignoreCase = true) }

            val body = api.buildJson(Pair("mutedInstances", mutedInstances))
            api.updateMutedInstances(body)
        }
    }

    suspend fun removeFollow(screenName: String): Relationship {
        val userId = client.resolveUrl(screenName)
        // This state is read only to choose between the two endpoints below.
        val state = lookupUser(userId)
        // A pending request is cancelled instead of deleting a follow.
        if (state.hasPendingFollowRequestFromYou) {
            api.post("following/requests/cancel", arrayOf(Pair("userId", userId)))
        } else {
            api.post("following/delete", arrayOf(Pair("userId", userId)))
        }
        return lookupUser(userId)
    }

    suspend fun unmuteUser(screenName: String): Relationship {
        val userId = client.resolveUrl(screenName)
        ignoreApiError("NOT_MUTING") {
            api.post("mute/delete", arrayOf(Pair("userId", userId)))
        }
        return lookupUser(userId)
    }

    suspend fun updateMemo(screenName: String, memo: String): Relationship {
        val userId = client.resolveUrl(screenName)
        api.post(
            "users/update-memo",
            arrayOf(
                Pair("userId", userId),
                Pair("memo", memo),
            )
        )
        // The memo just sent is copied into the result, whatever value lookupUser's mapping gives
        // it.
        return lookupUser(userId).copy(memo = memo)
    }
}
