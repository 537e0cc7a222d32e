package unnamed

import kotlinx.coroutines.sync.withLock

/** Stores [dataFile] for [accountId] while holding the repository's lock, so writes for the
 * repository do not overlap. */
internal suspend fun onlyDataFileName(database: CacheRepository, accountId: Long, dataFile: String) {
    // Writes elsewhere that skip database.lock are not ordered by it.
    database.lock.withLock { database.store.setDataFile(accountId, dataFile) }
}
