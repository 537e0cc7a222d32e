package unnamed

import kotlinx.coroutines.sync.withLock

// Inserts the entries only when no stored entry could be updated in place.
private suspend fun ListCache.storeEntries(account: Account, entries: List<*>, transform: (Any?) -> Any?) {
    // The lock keeps the update and the fallback insert together against other holders of this
    // mutex.
    mutex.withLock {
        if (!store.entryDao.update(account.id, ListCache.KIND, EntryUpdater(transform, 0))) {
            val store = store
            store.entryDao.insert(account.id, ListCache.KIND, entries, store.clock.now(), null)
        }
    }
}
