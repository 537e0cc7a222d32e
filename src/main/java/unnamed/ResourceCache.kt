/*
 * Runs a caller's loader for a key only while the backing store lacks that key. Per-key
 * ResourceEntry objects live in a concurrent map under DomainFormatter's key. Ordinary loads are
 * serialised per key and spaced at least one second apart, while forced loads use a separate
 * permit and skip the spacing.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit

class ResourceCache(
    private val store: HttpClientHolder? = null,
) {
    private val mutex: () -> Long = { System.currentTimeMillis() }
    private val entries = ConcurrentHashMap<String, ResourceEntry>()

    fun hasStored(key: String): Boolean {
        val localStore = store ?: return false
        return localStore.lookup(key).value != null
    }

    suspend fun <T> fetchOrLoad(
        key: String,
        forceReload: Boolean,
        loader: suspend () -> T,
    ): T? {
        // A key already in the store is never loaded, and the caller gets null.
        if (hasStored(key)) return null

        val cacheKey = DomainFormatter.key(key)
        val holder = entries.computeIfAbsent(cacheKey) {
            ResourceEntry()
        }

        if (forceReload) {
            return holder.forcePermit.withPermit {
                if (hasStored(key)) null else loader()
            }
        }

        return holder.permit.withPermit {
            var shouldLoad = false
            holder.lock.withLock {
                if (!hasStored(key)) {
                    // Keep at least one second between two loads of the same key
                    val lastLoadAt = holder.lastLoadAt
                    if (lastLoadAt != null) {
                        // Example: with the last load at 10,000 ms and now 10,300 ms, the wait is
                        // 700 ms; a negative wait is clamped to zero.
                        val wait = 1000L - (mutex() - lastLoadAt)
                        delay(if (wait < 0L) 0L else wait)
                    }
                    // Checked again after the delay, because the key may have been stored while
                    // this caller waited.
                    if (!hasStored(key)) {
                        holder.lastLoadAt = mutex()
                        shouldLoad = true
                    }
                }
            }
            if (shouldLoad) loader() else null
        }
    }
}
