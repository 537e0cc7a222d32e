package unnamed

import com.google.gson.reflect.TypeToken
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The kinds of an account's cached collections that [GroupRepository] keeps: the groups it is in. */
enum class ListKind(@JvmField val key: StoredSnapshotKey) {
    GROUPS(StoredSnapshotKey("groups", object : TypeToken<List<Account3>>() {}.type)),
}

/** How [GroupRepository.refresh] treats the stored items: REFRESH puts the server's answer in their place. */
enum class FetchPolicy {
    REFRESH,
}

/** What [GroupRepository.groups] reads: the stored items, in the server's order. */
class GroupList(@JvmField val items: List<Any?>) {
    fun items(): List<Any?> = items
}

/**
 * An account's groups as stored in the cache's snapshots ([CacheRepository.notificationSync]): read
 * at once from the store ([groups]), written again from the server's pages ([refresh]).
 */
class GroupRepository(private val cache: CacheRepository) {
    /** The stored [kind] of the account, at most [limit] of them, after the one with id [afterId] when given. */
    fun groups(accountId: Long, kind: ListKind, limit: Int, afterId: String?): Flow<GroupList> = flow {
        val stored = (cache.notificationSync.getSnapshot(accountId, kind.key)?.value as? List<*>).orEmpty()
        val start = if (afterId == null) 0 else stored.indexOfFirst { (it as? Account3)?.id == afterId }.let { if (it < 0) stored.size else it + 1 }
        emit(GroupList(stored.drop(start).take(limit)))
    }

    /**
     * Loads [kind] from [source] from the page [key] (null: the first), every page when [allPages],
     * and stores them; the stored items stay when a page fails, which gives its [FetchError].
     */
    suspend fun refresh(
        accountId: Long,
        kind: ListKind,
        key: String?,
        policy: FetchPolicy,
        source: GroupPageSource,
        allPages: Boolean,
    ): Any {
        // Stamped with the time the fetch began.
        val now = cache.clock.now()
        val fetched = ArrayList<Account3>()
        try {
            var next = key
            do {
                val page = source.load(next)
                fetched.addAll(page.groups)
                next = page.nextKey
            } while (allPages && next != null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            return FetchError.NETWORK
        } catch (e: Exception) {
            return FetchError.SERVER
        }
        val stored: List<Account3> = when (policy) {
            FetchPolicy.REFRESH -> fetched
        }
        cache.notificationSync.updateSnapshot(accountId, kind.key, stored, now, null)
        return stored
    }
}
