package com.fenbevex.tusky.entity

import android.text.Spanned
import android.text.SpannedString
import com.google.gson.annotations.SerializedName
import unnamed.Account3
import unnamed.Card
import unnamed.ConversationAccount
import unnamed.CustomEmoji2
import unnamed.EmojiReaction
import unnamed.Filtered
import unnamed.GroupAffiliation
import unnamed.Poll
import unnamed.StatusNotificationPolicy
import java.util.Date

/**
 * A post as the server's API gives it. A boost carries the boosted post in [reblog]; the post
 * that actions (favourite, reply, ...) apply to is [actionableStatus].
 */
data class Status @JvmOverloads constructor(
    val id: String,
    val url: String? = null,
    val account: Account3,
    @SerializedName("in_reply_to_id") val inReplyToId: String? = null,
    @SerializedName("in_reply_to_account_id") val inReplyToAccountId: String? = null,
    val reblog: Status? = null,
    val content: Spanned = SpannedString(""),
    @SerializedName("created_at") val createdAt: Date,
    @SerializedName("edited_at") val editedAt: Date? = null,
    val emojis: List<CustomEmoji2> = emptyList(),
    @SerializedName("reblogs_count") val reblogsCount: Int = 0,
    @SerializedName("favourites_count") val favouritesCount: Int = 0,
    @SerializedName("replies_count") val repliesCount: Int = 0,
    val reblogged: Boolean = false,
    val favourited: Boolean = false,
    var bookmarked: Boolean = false,
    @SerializedName("sensitive") var isSensitive: Boolean = false,
    @SerializedName("spoiler_text") val spoilerText: String = "",
    val visibility: Visibility = Visibility.UNKNOWN,
    @SerializedName("media_attachments") val attachments: List<Attachment> = emptyList(),
    val mentions: List<Mention> = emptyList(),
    val tags: List<Tag>? = null,
    val application: Application? = null,
    @SerializedName("pinned") val isPinned: Boolean? = null,
    var muted: Boolean? = null,
    val language: String? = null,
    val uri: String? = null,
    val poll: Poll? = null,
    val card: Card? = null,
    val pleroma: Extras? = null,
    val quote: Quote? = null,
    /** The filters that matched the status, as the server reports them. */
    val filtered: List<Filtered>? = null,
    /** The status this one replies to, where the server sends it along. */
    @Transient val replyTo: Status? = null,
    /**
     * The fields the server does not report, so the app must not trust their values. Null in a
     * status Gson reads (it skips transient fields and knows no Kotlin defaults), so hashing such a
     * status (a report's, in the reports list's pages) does not fail.
     */
    @Transient val untold: Set<Untold>? = emptySet(),
    /** The IPFS content id of a post kept on IPFS (Mitra's permanent posts); null for any other. */
    @SerializedName("ipfs_cid") val ipfsCid: String? = null,
) {
    /** The status' notification setting, where the server tracks conversations (Mitra). */
    @SerializedName("notification_setting") var notificationSetting: StatusNotificationPolicy? = null

    /** The conversation the status belongs to, where the server tells it; its restriction, if any, keeps it from being muted. */
    @SerializedName("conversation") var conversationInfo: ConversationInfo? = null

    /** Whether a filter of the account hides the status outright (a matched filter whose action is "hide"). */
    val isHidden: Boolean
        get() = filtered.orEmpty().any { it.filter.action == "hide" }

    /** Whether the status' conversation is muted (false where the server does not say). */
    val isMuted: Boolean
        get() = muted == true

    /** The status' quote approval (quote_approval), where the server has quotes. */
    @SerializedName("quote_approval") var approvalPolicy: unnamed.ApprovalPolicy? = null

    /** The group (an actor, listed like an account) a group post was sent to; null for any other post. */
    var group: Account3? = null

    /** The active account's affiliation with [group], where the server tells it. */
    @SerializedName("group_membership") var groupMembership: GroupAffiliation? = null

    val actionableId: String
        get() = reblog?.id ?: id

    val actionableStatus: Status
        get() = reblog ?: this

    /** The status' ActivityPub object id, which reactions sent to an outbox name. */
    val activityUrl: String?
        get() = uri

    /** The key a list's entry for this status is stored under: its actionable status' id. */
    fun lookupKey(): String = actionableId

    /** The same key, under the name MappingFunction's kind 7 reads. */
    val key: String
        get() = actionableId

    /** This status with [actionable] in place of its actionable status (the boosted post of a boost). */
    fun withActionable(actionable: Status): Status = if (reblog != null) copy(reblog = actionable) else actionable

    /** Pleroma's id of the conversation the status belongs to; empty where the server names none. */
    val conversationId: String
        get() = pleroma?.conversationId.orEmpty()

    /** The titles of the matched filters that ask for a warning in place of the content. */
    val filterInfo: FilterInfo
        get() = FilterInfo(filtered.orEmpty().filter { it.filter.action == "warn" }.map { it.filter.title })

    /** A status' conversation: its id and the restriction the server puts on it, if any. */
    data class ConversationInfo(val id: String? = null, val restriction: String? = null)

    /** What the matched filters of a status ask for. */
    data class FilterInfo(val matchedFilters: List<String>) {
        val matchedTitles: List<String>
            get() = matchedFilters
    }

    enum class Visibility(val num: Int) {
        UNKNOWN(0),
        @SerializedName("public") PUBLIC(1),
        @SerializedName("unlisted") UNLISTED(2),
        @SerializedName("private") PRIVATE(3),
        @SerializedName("direct") DIRECT(4),
        @SerializedName("local") LOCAL(5),
        @SerializedName("group") GROUP(6),
        @SerializedName("subscribers") SUBSCRIBERS(7),
        @SerializedName("list") LIST(8),
        @SerializedName("conversation") CONVERSATION(9),
        ;

        /** The name the server's API uses; UNKNOWN has none and gives "unknown". */
        fun serverString(): String = if (this == UNKNOWN) "unknown" else name.lowercase()

        companion object {
            /** The visibility stored as [num]; a number no visibility has gives UNKNOWN. */
            @JvmStatic
            fun fromCode(num: Int): Visibility = entries.firstOrNull { it.num == num } ?: UNKNOWN

            @JvmStatic
            fun byInt(num: Int): Visibility = fromCode(num)

            @JvmStatic
            fun fromValue(num: Int): Visibility = fromCode(num)

            /** The visibility of an API name; null or a name no visibility has gives UNKNOWN. */
            @JvmStatic
            fun byString(s: String?): Visibility =
                entries.firstOrNull { it != UNKNOWN && it.serverString() == s } ?: UNKNOWN

            @JvmStatic
            fun fromString(s: String?): Visibility = byString(s)
        }
    }

    data class Mention(
        val id: String,
        val url: String,
        @SerializedName("acct") val username: String,
        @SerializedName("username") val localUsername: String,
    ) {
        val acct: String
            get() = username

        /** The mentioned account as a conversation lists it. */
        val account: ConversationAccount
            get() = ConversationAccount(id, username, localUsername)
    }

    data class Tag(val name: String, val url: String? = null)

    /** Pleroma's additions to a status. */
    data class Extras @JvmOverloads constructor(
        @SerializedName("in_reply_to_account_acct") val inReplyToAccountAcct: String? = null,
        @SerializedName("emoji_reactions") val emojiReactions: List<EmojiReaction>? = null,
        @SerializedName("conversation_id") val conversationId: String? = null,
    ) {
        companion object {
            /** [extras] with [emojiReactions] in place of its reactions unless bit 2 of [mask] is set (a copy with a default mask). */
            @JvmStatic
            fun copyWith(extras: Extras, emojiReactions: List<EmojiReaction>?, mask: Int): Extras =
                if (mask and 4 != 0) extras else extras.copy(emojiReactions = emojiReactions)
        }
    }

    companion object {
        /**
         * [status] with each field whose bit in [mask] is clear taken from its argument (a copy with a
         * default mask, as ActionParams and StatusContentFormatter call it): bit 6 [reblog], 7 [content],
         * 11 [reblogsCount], 12 [favouritesCount], 14 [reblogged], 15 [favourited], 16 [bookmarked],
         * 24 [poll] and 27 [pleroma]. The other arguments stand for fields no caller sets ([mask2] too);
         * those fields stay as [status] has them.
         */
        @JvmStatic
        fun copyWith(
            status: Status, id: Any?, reblog: Status?, content: Spanned?, reblogsCount: Int, favouritesCount: Int,
            reblogged: Boolean, favourited: Boolean, bookmarked: Boolean, sensitive: Boolean, spoilerText: Any?,
            visibility: Any?, attachments: Any?, poll: Poll?, pleroma: Extras?, card: Any?, quote: Any?, mask: Int, mask2: Int,
        ): Status {
            fun given(bit: Int) = mask and (1 shl bit) == 0
            return status.copy(
                reblog = if (given(6)) reblog else status.reblog,
                content = if (given(7) && content != null) content else status.content,
                reblogsCount = if (given(11)) reblogsCount else status.reblogsCount,
                favouritesCount = if (given(12)) favouritesCount else status.favouritesCount,
                reblogged = if (given(14)) reblogged else status.reblogged,
                favourited = if (given(15)) favourited else status.favourited,
                bookmarked = if (given(16)) bookmarked else status.bookmarked,
                poll = if (given(24)) poll else status.poll,
                pleroma = if (given(27)) pleroma else status.pleroma,
            )
        }
    }

    /** Status fields that a server cannot report. */
    enum class Untold { BOOKMARKED, PINNED }

    data class Application(val name: String, val website: String? = null)
}
