/*
 * Keeps a local cache of list memberships in step with list changes, and fetches list data through
 * a helper that shares in-flight requests. addToList and removeFromList each touch two stores in
 * turn: first the list members timeline through statusSync, then the per-account snapshot of list
 * keys through notificationSync. The fetch methods read the clock before calling fetchOnce, so
 * each stored snapshot carries the time its request began. They then write the result to a
 * snapshot owned by listId.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ListMembershipManager(
    val session: CacheRepository,
    val listRepository: ApiService,
) {
    suspend fun addToList(listId: Long, listKey: String, accountId: String, account: Account3?, now: Long) {
        // Without an Account3 only the id is known, so a PlaceholderItem2 carrying accountId is
        // cached in place of the wrapped account.
        val cacheItem: CacheItem = if (account != null) {
            WrappedValue(account)
        } else {
            PlaceholderItem2(accountKey = accountId)
        }
        session.statusSync.saveStatuses(
            listId,
            ThemeUtils.listMembersTimeline(listKey),
            listOf(cacheItem),
            now,
        )
        session.notificationSync.withSnapshotUpdate(
            owner = listId,
            key = ListSnapshotKeys.createListsHoldingFilter(accountId),
            mutation = { listIds: List<String> -> listIds + listKey },
        )
    }

    suspend fun removeFromList(listId: Long, listKey: String, accountId: String) {
        // Removal does not delete a cached item; it refreshes the ACCOUNT pages for this one id on
        // the members timeline's route.
        session.statusSync.refreshPages(
            listId,
            ContentKind.ACCOUNT,
            listOf(accountId),
            listOf(ThemeUtils.listMembersTimeline(listKey).route),
        )
        session.notificationSync.withSnapshotUpdate(
            owner = listId,
            key = ListSnapshotKeys.createListsHoldingFilter(accountId),
            mutation = { listIds: List<String> -> listIds - listKey },
        )
    }

    suspend fun fetchLists(listId: Long): List<Any?> {
        val now = session.dispatcherHelper.now()
        val lists = fetchOnce(
            key = ListIdRequest(id = listId),
            request = FetchListsCallback(null, this),
        )
        session.notificationSync.updateSnapshot(listId, LISTS_KEY, lists, now, null)
        return lists
    }

    suspend fun fetchListAccounts(listId: Long, listKey: String): List<Account3> {
        val now = session.dispatcherHelper.now()
        val response = fetchOnce(
            key = ListIdRequest(id = listId) to listKey,
            request = FetchAccountsCallback(null, this, listKey = listKey),
        )
        // A non-success HTTP status throws before any snapshot is written, so a failed call leaves
        // the stored snapshot as it was.
        if (!response.raw().isSuccessful) {
            throw HttpException(response)
        }
        // A successful response with a null body is stored and returned as an empty list.
        val accounts = response.body() ?: emptyList()
        session.notificationSync.updateSnapshot(
            listId,
            ListSnapshotKeys.createListsHoldingFilter(listKey),
            accounts,
            now,
            null,
        )
        return accounts
    }

    /**
     * Requests in flight, by key; an entry lives only while its Deferred runs, and the caller that
     * started it removes it.
     */
    private val pending = ConcurrentHashMap<Any, Deferred<*>>()

    /** Runs [request] once for [key]: a caller that comes while it runs waits for the same result. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> fetchOnce(key: Any, request: suspend (CoroutineScope) -> T): T {
        // Fast path: a request already running for this key is awaited, and its failure is
        // rethrown here too.
        pending[key]?.let { return it.await() as T }
        return coroutineScope {
            val deferred = async { request(this) }
            // async starts before registration, so two callers can both begin a request;
            // putIfAbsent picks one, and the other cancels its own and awaits that one.
            val running = pending.putIfAbsent(key, deferred)
            if (running != null) {
                deferred.cancel()
                return@coroutineScope running.await() as T
            }
            try {
                deferred.await()
            } finally {
                // Two-argument remove drops the entry only while it still maps to this deferred,
                // so an older request finishing cannot unregister a newer one under the same key.
                pending.remove(key, deferred)
            }
        }
    }

    companion object {
        val LISTS_KEY = StoredSnapshotKey(
            key = "lists",
            type = ListKeyBuilder().groupId(),
        )
    }
}
