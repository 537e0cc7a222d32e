package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * The status actions a repository answers for the active account (StatusRepository overrides them):
 * muting a status's conversation and subscribing to its author's posts.
 */
interface Api {
    suspend fun muteConversation(status: Status, shouldMute: Boolean)

    suspend fun toggleSubscription(status: Status, subscribe: Boolean)

    suspend fun reblog(status: Status, shouldBoost: Boolean): Status

    suspend fun favourite(status: Status, shouldFavourite: Boolean): Status

    suspend fun bookmarkStatus(status: Status, shouldBookmark: Boolean)

    suspend fun voteInPoll(status: Status, choices: ArrayList<Int>): Poll

    /** Reacts to the status with the emoji (react) or takes the reaction back. */
    suspend fun fetchStatus(emoji: String, statusId: String, react: Boolean): Status

    /** Reacts to the status with a custom emoji of another server, as the account [accountId]. */
    suspend fun fetchRemoteStatus(emoji: CustomEmoji, statusId: String, accountId: Long): Status

    suspend fun requestStatus(requestingAccount: Account, emoji: String, statusId: String, react: Boolean): Status

    suspend fun muteAccount(accountId: String, notifications: Boolean?, duration: Int?): Relationship

    suspend fun unmuteAccount(accountId: String): Relationship

    suspend fun blockAccount(accountId: String): Relationship

    suspend fun blockDomain(domain: String)

    suspend fun unblockDomain(domain: String)

    suspend fun fetchRelationship(accountId: String): Relationship

    /** Takes the account's statuses out of the account [accountId]'s stored timelines. */
    suspend fun refreshMutedAccounts(accountId: Long, targetAccountId: String)

    fun getActiveAccount(): Account
}
