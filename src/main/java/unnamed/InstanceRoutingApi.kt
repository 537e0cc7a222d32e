package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * The server API of an account's instance: the app's ApiService, which speaks for the active
 * account (the rows load only for it).
 */
class InstanceRoutingApi(private val api: ApiService) {
    fun instanceFor(account: Account): InstanceRoutingApi = this

    suspend fun load(id: String): Status = api.getStatus(id)

    /** The accounts a search finds for the query (an address or a handle; resolve asks the server to fetch a remote one). */
    suspend fun lookupAccount(query: String, resolve: Boolean, limit: Int, offset: Int?): List<Account3> =
        api.search(query, "accounts", resolve, limit, offset).accounts

    /** The relationships with these accounts (by id). */
    suspend fun fetchAccounts(ids: List<String>): List<Relationship> = api.relationships(ids)

    suspend fun followAccount(id: String, showReblogs: Boolean?, notify: Boolean?): Relationship =
        api.followAccount(id, showReblogs, notify)

    /** Stops the notifications of the followed account's posts (a follow with notify off). */
    suspend fun clearPushSubscription(id: String): Relationship = api.followAccount(id, null, false)

    /** Asks for notifications of the followed account's posts (a follow with notify on). */
    suspend fun ensurePushSubscription(id: String): Relationship = api.followAccount(id, null, true)

    /** Unfollows the account (or withdraws the follow request). */
    suspend fun deleteSubscription(id: String): Relationship = api.unfollowAccount(id)
}
