package unnamed

import java.util.concurrent.ConcurrentHashMap

/** The avatars of mentioned accounts (MentionAvatarsView), fetched from the server once per account id. */
class MentionRepository(private val api: ApiService) {
    private val avatarUrls = ConcurrentHashMap<String, String>()

    /** The account's avatar address; null when the account cannot be fetched. */
    suspend fun getAvatarUrl(accountId: String): String? =
        avatarUrls[accountId] ?: runCatching { api.account(accountId).avatar }.getOrNull()?.also { avatarUrls[accountId] = it }
}
