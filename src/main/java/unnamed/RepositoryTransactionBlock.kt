package unnamed

import com.fenbevex.tusky.db.AppDatabase
import kotlin.coroutines.Continuation

/**
 * What CacheClearCoroutine's clear runs in one transaction of the cache's database: the stored posts
 * and what was fetched with them (preloadSequence's deletes); kept snapshots stay.
 */
class RepositoryTransactionBlock(
    private val repository: CacheRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (AppDatabase) -> Unit {
    override suspend fun invoke(database: AppDatabase) {
        preloadSequence(repository)
    }
}
