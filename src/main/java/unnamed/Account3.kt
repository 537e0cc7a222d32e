package unnamed

import com.fenbevex.tusky.entity.AccountSource
import com.google.gson.annotations.SerializedName

/** An account as the server's API gives it (author of a post, member of a list, ...). */
data class Account3 @JvmOverloads constructor(
    val id: String,
    @SerializedName("username") val localUsername: String,
    @SerializedName("acct") val username: String,
    @SerializedName("display_name") val displayName: String? = null,
    val url: String = "",
    val avatar: String = "",
    val note: String = "",
    @SerializedName("bot") val isBot: Boolean = false,
    @SerializedName("locked") val isLocked: Boolean = false,
    val emojis: List<CustomEmoji2>? = emptyList(),
    @SerializedName("followers_count") val followersCount: Int = 0,
    @SerializedName("following_count") val followingCount: Int = 0,
    @SerializedName("statuses_count") val statusesCount: Int = 0,
    @SerializedName("moved") val movedTo: Account3? = null,
    @SerializedName("pleroma") val pleromaAccount: PleromaAccount? = null,
    val header: String = "",
    val fields: List<AccountField>? = null,
    val source: AccountSource? = null,
    val role: Role? = null,
    /** Built from a shortened user record, without the profile's counts and note. */
    @Transient val partial: Boolean = false,
) {
    /** Whether the server marks the account verified (its "verified"; the name is a guess). */
    @SerializedName("verified") val verification: Boolean = false

    /** Who may mention the account (Mitra's "mention_policy"); null where the server has none. */
    @SerializedName("mention_policy") val mentionPolicy: String? = null

    /** Whether the account follows the viewer, where the server tells it on the account. */
    @SerializedName("follows_you") val isFollowing: Boolean = false

    /** Whether the viewer mutes the account, where the server tells it on the account. */
    @SerializedName("muting") val isMuting: Boolean = false

    /** Whether the account is listed in the server's directory. */
    @JvmField val discoverable: Boolean = false

    /** The hashtags the account features, where the server sends them with the account. */
    @SerializedName("featured_tags") val featuredTags: List<String>? = null

    /** The badges the profile shows: the name of the account's role, where it has one. */
    val badges: List<String>
        get() = listOfNotNull(role?.name?.takeIf { it.isNotEmpty() })

    /** The display name, or the local user name when the display name is empty. */
    val name: String
        get() = if (displayName.isNullOrEmpty()) localUsername else displayName

    /** Whether both stand for the same account on the server: the same id. */
    fun isSameAccount(other: Account3): Boolean = id == other.id

    /** An account of another server: its address names a host (acct differs from the username). */
    fun isRemote(): Boolean = username != localUsername

    /** The profile as its owner edits it: display name, note and fields as typed, locked. */
    fun profile(): ProfileDraft = ProfileDraft(displayName.orEmpty(), source?.note ?: note, isLocked, source?.fields.orEmpty())

    /** The account as a conversation lists it. */
    fun toAccount(): ConversationAccount = ConversationAccount(id, username, localUsername)
}
