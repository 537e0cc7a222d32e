package unnamed

import android.util.LruCache
import com.fenbevex.tusky.entity.Status
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class StatusCache(
    private val database: CacheRepository,
    private val api: InstanceRoutingApi,
    private val preferences: ResourceCache,
) {

    private val cacheScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val statusCacheFlow = StatusEventFlow(cacheScope)
    private val statusActionFlow = StatusEventFlow(cacheScope)
    private val statusUpdateRecords = LinkedHashMap<String, Any>()

    /**
     * Holds at most 128 entries (1 shl 7); beyond that the least recently used is evicted.
     */
    private val statusLruCache = LruCache<String, Any>(1 shl 7)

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
}
