package unnamed

import java.util.concurrent.ConcurrentHashMap

/** The mentioned accounts and their avatars (MentionAvatarsView), fetched from the server once per account id. */
class MentionRepository(private val api: ApiService) {
    private val avatarUrls = ConcurrentHashMap<String, String>()

    private val accounts = ConcurrentHashMap<String, Account3>()

    /** The mentioned account (its name, emojis and avatar); null when it cannot be fetched. */
    suspend fun getAccount(accountId: String): Account3? =
        accounts[accountId] ?: runCatching { api.account(accountId) }.getOrNull()?.also {
            accounts[accountId] = it
            avatarUrls[accountId] = it.avatar
        }

    /** The account's avatar address; null when the account cannot be fetched. */
    suspend fun getAvatarUrl(accountId: String): String? =
        avatarUrls[accountId] ?: runCatching { api.account(accountId).avatar }.getOrNull()?.also { avatarUrls[accountId] = it }
}
