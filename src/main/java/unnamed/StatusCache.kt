package unnamed

import android.util.LruCache
import com.fenbevex.tusky.entity.Status
import java.util.LinkedHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class StatusCache(
    val database: CacheRepository,
    val api: InstanceRoutingApi,
    // private val preferences: ResourceCache, (waits for ResourceCache)
) {

    private val cacheScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** The clock the cache dates its entries by (AccountCacheRefresher reads it). */
    val dispatcher: Provider2<Long> = Provider2 { System.currentTimeMillis() }

    // private val statusCacheFlow = StatusEventFlow(cacheScope) (waits for StatusEventFlow)
    // private val statusActionFlow = StatusEventFlow(cacheScope) (waits for StatusEventFlow)
    private val statusUpdateRecords = LinkedHashMap<String, Any>()

    /**
     * Holds at most 128 entries (1 shl 7); beyond that the least recently used is evicted.
     */
    @JvmField val statusLruCache = LruCache<StatusCacheKey, DiffableItem>(1 shl 7)

    /** The status fetches running, one per account and status (UserNotesFetch.fetchStatus). */
    val statusLoads = SharedLoads<StatusCacheKey>()

    suspend fun fetchStatus(account: Account, id: String) {
        try {
            // Loaded only to confirm the status still exists; the result is discarded.
            api.instanceFor(account).load(id) as Status
        } catch (e: ApiException2) {
            // The status no longer exists on the server, so drop the local copy.
            if (e.getCode() == 404 || e.getCode() == 410)
                database.timelineDao.refreshPages(account.id, ContentKind.STATUS, listOf(id), null)
            // Rethrown after purging so callers still see the failure; other codes leave local
            // data untouched.
            throw e
        }
    }

    /**
     * The preview of a post (a reply's parent) for the account: the one kept for it, else the post
     * fetched from its server and kept (a failure, not kept, shows it unavailable).
     */
    suspend fun previewOf(account: Account, statusId: String): DiffableItem {
        val key = StatusCacheKey(account.id, account.domain, account.accountId, statusId)
        statusLruCache.get(key)?.let { return it }
        return try {
            fetchPreview(account.domain, statusId, null).also { statusLruCache.put(key, it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            KindMarker.ONE
        }
    }

    /** The post fetched again from the active account's server, as a preview. */
    suspend fun fetchPreview(domain: String, statusId: String, pending: DiffableItem?): DiffableItem {
        val status = api.load(statusId)
        // The content without the paragraphs' trailing blank lines, as the rows show it.
        return LoadedPostState(status.account.username, status.account.emojis, DiffCallback2.trimSpanned(status.content), status.spoilerText,
            status.emojis, status.mentions, status.language, status.attachments, status.isSensitive,
            status.inReplyToId != null, status.editedAt?.time)
    }
}
