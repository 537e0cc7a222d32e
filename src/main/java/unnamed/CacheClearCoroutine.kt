/*
 * Clears cached data by mode. Mode 0 runs a repository transaction and then empties four in-memory
 * caches; any other mode runs a store query through Room's performSuspending as a read-only call
 * outside a transaction.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import androidx.room.util.performSuspending

class CacheClearCoroutine(
    @JvmField val repository: CacheRepository,
    @JvmField val mode: Byte,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (mode) {
        0.toByte() -> {
            repository.runInTransaction(RepositoryTransactionBlock(repository, null))
            // The caches are emptied only after runInTransaction returns, so if the transaction
            // throws they keep their entries.
            repository.caches.let { caches ->
                caches.accountCache.evictAll()
                caches.statusCache.evictAll()
                caches.notificationCache.evictAll()
                caches.relationshipCache.evictAll()
            }
            Unit
        }
        else -> performSuspending(repository.statusDao.db, true, false, StoreQueryAction(7))
    }
}
