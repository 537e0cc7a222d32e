package unnamed

import com.fenbevex.tusky.entity.Status
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * A status action StatusRepository queues for an account (a PendingAction row that
 * StatusActionProcessor drains through RequestRunner): its [kind], the status it acts on and the
 * [value] RequestRunner reads for it.
 */
sealed class StatusAction(val kind: String, val targetId: String, val value: String?)

class ReblogAction(statusId: String, reblog: Boolean) :
    StatusAction(if (reblog) "reblog" else "unreblog", statusId, null) {
    @JvmField val reblogged = reblog
}

class FavouriteAction(statusId: String, favourite: Boolean) :
    StatusAction(if (favourite) "favourite" else "unfavourite", statusId, null) {
    @JvmField val favourited = favourite
}

/** A status bookmarked or its bookmark taken off. */
class BookmarkAction(statusId: String, @JvmField val bookmarked: Boolean) :
    StatusAction(if (bookmarked) "bookmark" else "unbookmark", statusId, null)

/** The account [accountId] followed, with its boosts shown ([reblogs]) and its posts notified ([notify]) where set. */
class FollowAccountAction(accountId: String, @JvmField val reblogs: Boolean?, @JvmField val notify: Boolean?) :
    StatusAction("follow", accountId, JsonObject().apply {
        if (reblogs != null) addProperty("reblogs", reblogs)
        if (notify != null) addProperty("notify", notify)
    }.toString())

/** The account [accountId] no longer followed. */
class UnfollowAction(accountId: String) : StatusAction("unfollow", accountId, null)

/**
 * An emoji reaction given ([react]) or taken back. A reaction given carries its name, its image
 * [url] for a custom emoji and, sent through the federated transport, the outbox flag; one taken
 * back carries just the name (what RequestRunner compares).
 */
class PollReaction(
    statusId: String,
    val emoji: String,
    val url: String?,
    val react: Boolean,
    val outbox: Boolean = false,
) : StatusAction(if (react) "react" else "unreact", statusId, if (react) reactionValue(emoji, url, outbox) else emoji)

private fun reactionValue(emoji: String, url: String?, outbox: Boolean): String = JsonObject().apply {
    addProperty("name", emoji)
    if (url != null) addProperty("url", url)
    if (outbox) addProperty("outbox", true)
}.toString()

/** A vote in the status' poll [pollId] for the options at [choices]. */
class PollVoted(statusId: String, val pollId: String, val choices: List<Int>) :
    StatusAction("vote", statusId, JsonObject().apply {
        addProperty("poll", pollId)
        add("choices", JsonArray().apply { choices.forEach { add(it) } })
    }.toString())

/** A queued action's effect on the post, shown before the server answers. */
object StatusDiffUtil {
    /** [status] with [action] applied to its actionable status; [software] is the account's server's. */
    @JvmStatic
    fun applyAction(status: Status, action: StatusAction, software: Software?): Status {
        val target = status.actionableStatus
        val updated = when (action) {
            is PollReaction -> target.copy(
                pleroma = (target.pleroma ?: Status.Extras()).copy(
                    emojiReactions = react(target.reactions.orEmpty(), action, software)
                )
            )
            is PollVoted -> target.copy(poll = target.poll?.vote(action.choices))
            else -> applyInteractionAction(target, action.kind, action.value)
        }
        return status.withActionable(updated)
    }

    /** A Misskey account keeps one reaction on a note, so a new one replaces its own earlier one. */
    private fun react(reactions: List<EmojiReaction>, action: PollReaction, software: Software?): List<EmojiReaction> {
        val others = if (action.react && software == Software.MISSKEY) {
            reactions.mapNotNull { if (it.isMe && it.name != action.emoji) takeBack(it) else it }
        } else {
            reactions
        }
        val own = others.firstOrNull { it.name == action.emoji }
        return when {
            !action.react -> others.mapNotNull { if (it === own && it.isMe) takeBack(it) else it }
            own == null -> others + EmojiReaction(null, action.emoji, 1, true, action.url, action.url, emptyList())
            own.isMe -> others
            else -> others.map { if (it === own) EmojiReaction.copy(it, it.count + 1, true, null, 64) else it }
        }
    }

    private fun takeBack(reaction: EmojiReaction): EmojiReaction? =
        if (reaction.count <= 1) null else EmojiReaction.copy(reaction, reaction.count - 1, false, null, 64)
}
