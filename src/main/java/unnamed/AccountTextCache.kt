package unnamed

import android.content.SharedPreferences

/** Texts kept for an account under a key (RemoteAccountFetcher's display names), in the app's preferences. */
class AccountTextCache(private val preferences: SharedPreferences) {
    /** The text kept for the account under the key; null when there is none. */
    fun getCached(accountId: Long, key: String): String? = preferences.getString("account_${accountId}_$key", null)
}
