/*
 * Sends an account's queued pending actions (favourite, reblog, bookmark, follow, react, vote and
 * their reversals) to the server and mirrors the outcome in the local cache. executeWithRetry
 * sends the request through dispatchRequest, then hands the response to executeAction to patch
 * cached rows. If the request throws, the action is either deferred when the error is retryable,
 * or passed to resolveFailure, which reads the server state back to see whether the action took
 * effect anyway. Every outcome comes back as ActionSuccess, ActionDeferred, ActionRejected or
 * ActionFailure, typed as Any.
 */
package unnamed

import com.fenbevex.tusky.entity.Status
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

class RequestRunner(
    private val api: ClientFactory,
    private val repository: CacheRepository,
    private val federatedTransport: EmojiReactSender?,
) {

    /**
     * Patches the cache by action kind and returns Unit in every case; kinds that match no branch
     * leave the cache untouched.
     */
    suspend fun executeAction(accountId: Long, action: PendingAction, target: Any?): Any? {
        when {
            action.kind == "vote" -> {
                val poll = target as? Poll
                // When the target is not a Poll, the lambda writes a null poll onto the cached
                // status; otherwise the poll is copied with a fresh options list and true as its
                // last argument.
                repository.updateStatusCache(accountId, action.targetId, repository.clock.now()) { s -> s.copy(poll = poll?.let { Poll.copy(it, it.votesCount, it.votersCount, ArrayList(it.options), true) }) }
            }
            action.kind in NotificationTypes.interactionTypes -> {
                repository.updateStatusCache(accountId, action.targetId, repository.clock.now()) { s -> applyInteractionAction(s, action.kind, action.value) }
            }
            action.kind == "follow" || action.kind == "unfollow" -> {
                val account = target as? Relationship
                if (account != null) {
                    val timestamp = repository.clock.now()
                    // Conversation rows are only rewritten for accounts found in cachedAccounts,
                    // and the write runs on the repository's database context.
                    if (isAccountCached(accountId, repository.cachedAccounts)) {
                        withContext(repository.dbContext) {
                            repository.updateOrUpsertConversationStatus(accountId, action.targetId, timestamp) { entity -> applyFollow(entity, account) }
                        }
                    }
                }
                // Runs for every unfollow, even when the response was not an Relationship.
                if (action.kind == "unfollow") repository.cacheTimelineStatuses(accountId, action.targetId, HomeTimelineMode.HOME)
            }
        }
        return Unit
    }

    /**
     * When lastAttemptAt is set, the request runs with a Cache element built from it added to the
     * coroutine context.
     */
    suspend fun executeWithRetry(account: Account, action: PendingAction): Any? {
        val apiForAccount = api.create(account) as ApiService
        val result = try {
            if (action.lastAttemptAt != null) {
                withContext(Cache(action.lastAttemptAt)) {
                    dispatchRequest(account, apiForAccount, action)
                }
            } else {
                dispatchRequest(account, apiForAccount, action)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine is not reported as a deferred or
            // failed action.
            throw e
        } catch (e: Exception) {
            // A retryable error becomes ActionDeferred with its transient flag; any other error
            // gets a server-side check in resolveFailure.
            return if (e.isRetryable())
                ActionDeferred(e, e.isTransient())
            else
                resolveFailure(apiForAccount, account, action, e)
        }
        // The cache patch cannot change the outcome: if executeAction throws a non-cancellation
        // error, the server result is still returned as a success.
        return ActionSuccess(
            try {
                executeAction(account.id, action, result)
                result
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                result
            }
        )
    }

    /**
     * Returned results always carry the original request error, not the error from this lookup.
     * For follow kinds a relationship list without the target gives ActionRejected.
     */
    private suspend fun resolveFailure(api: ApiService, account: Account, action: PendingAction, err: Exception): Any {
        val confirmed = try {
            if (action.kind in NotificationTypes.followTypes) {
                val state = api.relationships(listOf(action.targetId))
                state.firstOrNull { it.id == action.targetId } ?: return ActionRejected(err)
            } else {
                api.getStatus(action.targetId)
            }
        } catch (re: CancellationException) {
            throw re
        } catch (re: Exception) {
            // A lookup that fails as not found means the target is gone, so the action is
            // rejected; a retryable lookup error defers it as transient.
            return when {
                re.isNotFound() -> ActionRejected(err)
                re.isRetryable() -> ActionDeferred(err, true)
                else -> ActionFailure(err)
            }
        }
        // Each kind counts as done when the server state already shows its effect; for example an
        // unfollow is confirmed only when the relationship is neither following nor requested.
        val ok = when (confirmed) {
            is Relationship -> when (action.kind) {
                "follow" -> ActionParams.parseNotificationPrefs(action.value).matches(confirmed)
                "unfollow" -> !confirmed.following && !confirmed.requested
                else -> false
            }
            is Status -> when (action.kind) {
                "favourite" -> confirmed.actionableStatus.favourited
                "unfavourite" -> !confirmed.actionableStatus.favourited
                "reblog" -> confirmed.actionableStatus.reblogged
                "unreblog" -> !confirmed.actionableStatus.reblogged
                "bookmark" -> confirmed.actionableStatus.bookmarked
                "unbookmark" -> !confirmed.actionableStatus.bookmarked
                "react" -> {
                    // A value that is not valid JSON leaves reactionJson null, and so emojiName
                    // null as well.
                    val reactionJson = action.value?.let { value ->
                        try {
                            (JsonParser.parseString(value) as? JsonObject)?.asJsonObject
                        } catch (e: JsonParseException) {
                            null
                        }
                    }
                    val emojiName = (reactionJson?.get("name") as? JsonPrimitive)?.asString
                    confirmed.actionableStatus.reactions.orEmpty().any { it.name == emojiName && it.isMe }
                }
                "unreact" -> confirmed.actionableStatus.reactions.orEmpty().let { names ->
                    names.none { it.name == action.value && it.isMe }
                }
                "vote" -> confirmed.actionableStatus.poll?.isVoted == true
                else -> false
            }
            else -> false
        }
        return if (ok) {
            // A confirmed unfollow refreshes the cached home timeline, the same as the success
            // path in executeAction.
            if (action.kind == "unfollow") {
                repository.cacheTimelineStatuses(account.id, action.targetId, HomeTimelineMode.HOME)
            }
            ActionSuccess(confirmed)
        } else ActionFailure(err)
    }

    /**
     * Each error(...) branch throws IllegalStateException, which executeWithRetry catches and
     * classifies like any other request error.
     */
    private suspend fun dispatchRequest(account: Account, api: ApiService, action: PendingAction): Any? =
        when (action.kind) {
            "favourite" -> api.favouriteStatus(action.targetId)
            "unfavourite" -> api.unfavouriteStatus(action.targetId)
            "reblog" -> api.reblogStatus(action.targetId)
            "unreblog" -> api.unreblogStatus(action.targetId)
            "bookmark" -> api.bookmarkStatus(action.targetId)
            "unbookmark" -> api.unbookmarkStatus(action.targetId)
            "follow" -> ActionParams.parseNotificationPrefs(action.value).let { prefs ->
                api.followAccount(action.targetId, prefs.remote, prefs.reblog, prefs.keywords)
            }
            "unfollow" -> api.unfollowAccount(action.targetId)
            "react" -> {
                // The value is parsed again by each fromJson call; a missing or malformed name
                // ends in the "No reaction" error.
                val emojiName = (action.value.fromJson()?.get("name") as? JsonPrimitive)?.asString
                if (emojiName == null) {
                    error("No reaction")
                } else if ((action.value.fromJson()?.get("outbox") as? JsonPrimitive)?.asBoolean == true) {
                    if (federatedTransport == null) {
                        error("No federated reaction transport")
                    } else {
                        val url = (action.value.fromJson()?.get("url") as? JsonPrimitive)?.asString
                        if (url == null) {
                            error("No emoji image")
                        } else {
                            federatedTransport.reactWithEmoji(account, api, action.targetId, emojiName, url)
                        }
                    }
                } else {
                    api.addReaction(action.targetId, emojiName)
                }
            }
            "unreact" -> {
                if (action.value == null) {
                    error("No reaction")
                } else {
                    api.removeReaction(action.targetId, action.value)
                }
            }
            "vote" -> {
                // The choices must not be empty before any poll id is looked up.
                val choices = action.value.parseVoteChoices()
                if (choices.isEmpty()) {
                    error("No choices to vote for")
                } else {
                    // The poll id comes from the value's "poll" field, or else from the actionable
                    // status's poll on the row that repository.clearNotifications returns for the
                    // owner and target.
                    val pollId = (action.value.fromJson()?.get("poll") as? JsonPrimitive)?.asString
                        ?: repository.clearNotifications(action.owner, action.targetId)?.value?.actionableStatus?.poll?.id
                    if (pollId == null) {
                        error("No poll to vote in")
                    } else {
                        api.voteInPoll(pollId, PollVotes(choices))
                    }
                }
            }
            else -> error("Unknown action ${action.kind}")
        }

    companion object {
        @JvmField
        val ignoredErrors = setOf("NO_SUCH_NOTE", "NO_SUCH_USER")
    }
}

/** The value read as a JSON object, or null when it is none. */
private fun String?.fromJson(): JsonObject? = try {
    // JSON that parses but is not an object, such as an array or a number, also gives null.
    this?.let { JsonParser.parseString(it) as? JsonObject }
} catch (e: JsonParseException) {
    null
}

/**
 * The cast is unchecked, so the element type is not checked here.
 */
@Suppress("UNCHECKED_CAST")
private fun String?.parseVoteChoices(): List<Int> = ActionParams.parseVoteChoices(this) as List<Int>

/** The status a stored row holds: the status itself or a notification's. */
private val Any.actionableStatus: Status?
    get() = ((this as? com.fenbevex.tusky.entity.Notification)?.status ?: this as? Status)?.actionableStatus
