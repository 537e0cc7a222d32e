package unnamed

import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

/**
 * What the admin notification check keeps for each account (ReportNotifier): a JSON object under
 * the account's key, with when it last checked ("checkedAt"), the prompt it last showed
 * ("askedToAuthorize") and, for each category, the ids it already notified and the newest id seen.
 */
class AccountPreferences(val sharedPreferences: SharedPreferences) {
    fun stateOf(account: Account): JSONObject =
        sharedPreferences.getString(account.accountKey(), null)?.let { JSONObject(it) } ?: JSONObject()

    /** Runs [block] on the account's state and stores the state, under [lock]; gives what [block] gives. */
    fun <T> update(account: Account, block: (JSONObject) -> T): T = synchronized(lock) {
        val state = stateOf(account)
        val result = block(state)
        sharedPreferences.edit().putString(account.accountKey(), state.toString()).apply()
        result
    }

    /**
     * Of [items] (those waiting now), those not notified before; the category then keeps the ids of
     * [items] as notified and [newestId] (if any) as the newest seen.
     */
    fun markNotified(state: JSONObject, category: AccountInfo2, items: List<ModerationItem>, newestId: String?): List<ModerationItem> {
        val stored = state.optJSONObject(category.key) ?: JSONObject()
        val notified = stored.optJSONArray("notified") ?: JSONArray()
        val seen = HashSet<String>()
        for (i in 0 until notified.length()) seen.add(notified.optString(i))
        val fresh = items.filter { it.id !in seen }
        stored.put("notified", JSONArray(items.map { it.id }))
        if (newestId != null) stored.put("newest", newestId)
        state.put(category.key, stored)
        return fresh
    }

    /** The newest id the check saw in a category. */
    class Scope(private val newestId: String?) {
        fun asString(): String? = newestId
    }

    companion object {
        @JvmField
        val lock = Any()

        fun scopeFor(state: JSONObject, category: AccountInfo2): Scope =
            Scope(state.optJSONObject(category.key)?.optString("newest")?.takeIf { it.isNotEmpty() })
    }
}
