/*
 * Caches the instance JSON from the admin API for up to a minute, and the mutex makes concurrent
 * callers wait so that at most one fetch runs at a time.
 */
package unnamed

import com.google.gson.JsonObject
import kotlinx.coroutines.sync.Mutex

class TimedCache(private val service: PleromaAdminApi) {
    private var cached: JsonObject? = null
    private var cachedAt = 0L
    private val mutex = Mutex()

    suspend fun get(force: Boolean): JsonObject? {
        mutex.lock()
        try {
            val now = System.currentTimeMillis()
            val current = cached
            // For example, a value cached at 1000 ms is reused at 60999 and refetched at 61000;
            // force or an empty cache always refetches.
            val expired = current == null || force || now - cachedAt >= 60000L
            if (!expired) return current
            val fresh = service.getInstance()
            cached = fresh
            cachedAt = now
            return fresh
        } finally {
            mutex.unlock()
        }
    }

    // PackManager's name for get; the fetch never yields null.
    suspend fun getCachedOrRefresh(force: Boolean): JsonObject = get(force)!!

    fun invalidate() {
        // Zeroing the timestamp makes the next get treat the cached value as expired.
        cachedAt = 0L
    }

    private companion object {
        const val MAX_AGE_MS: Long = 60_000L
    }
}
