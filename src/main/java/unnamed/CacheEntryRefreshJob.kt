/*
 * Reloads one cached query entry and writes the result back into the host's cache map. The query
 * is rebuilt from the old entry and the host's current filter, then loaded under the host mutex.
 * The result is written only if the cached entry was not changed meanwhile.
 */
package unnamed

import java.util.Collections
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class CacheEntryRefreshJob(
    private val host: ScreenViewModel,
    private val entryId: Long,
    private val oldEntry: CachedQueryEntry,
    private val source: EntrySource
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val cacheState = host.cacheState

        val freshEntry: Long? = try {
            host.mutex.withLock {
                val instance = host.instanceInfo.value
                // With no instance info, -1 is passed as the instance id.
                val instanceId = instance?.id ?: -1L

                val query = QueryBuilder.from(oldEntry.query()).withFilter(host.currentFilter())

                host.repository.loadEntry(source, instanceId, query)
            }
        } catch (e: CancellationException) {
            // Rethrowing cancellation lets the caller's cancel stop the job; other failures become
            // null.
            throw e
        } catch (e: Exception) {
            null
        }

        // Only replace the entry if it was not changed while loading
        if (cacheState.value[entryId] == oldEntry) {
            // A null result, whether from failure or from an empty load, marks the copy as
            // deleted.
            val updatedEntry = oldEntry.copy(highlighted = freshEntry, deleted = freshEntry == null)

            val current = cacheState.value
            cacheState.value = if (current.isEmpty()) {
                Collections.singletonMap(entryId, updatedEntry)
            } else {
                // A new map is built so the state flow sees a different value and emits it.
                LinkedHashMap(current).apply { this[entryId] = updatedEntry }
            }
        }
    }
}
