package unnamed

import android.util.LruCache

/**
 * The cache's rows kept decoded in memory, by owner and row id: accounts, statuses, notifications
 * and relationships (at most 1000, 1000, 500 and 200, the least recently used going first). They are
 * emptied with the stored posts (CacheClearCoroutine), so nothing decoded from a deleted row stays.
 */
class DecodedRowCaches {
    val accountCache = LruCache<String, Any>(1000)
    val statusCache = LruCache<String, Any>(1000)
    val notificationCache = LruCache<String, Any>(500)
    val relationshipCache = LruCache<String, Any>(200)
}
