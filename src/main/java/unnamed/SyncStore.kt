package unnamed

import androidx.room.util.performSuspending

/** AppDatabase's pending-action DAO (pendingActionDao()); CacheRepository also reads the cached pages' keys through it. */
class SyncStore(@JvmField val db: AccountRepository2) {

    /** Keys of the owner's cached pages (StoredListItem) that list one of [itemIds] of [kind]. */
    suspend fun getPageKeys(owner: Long, kind: String, itemIds: List<String>): List<String> = performSuspending(db, true, false) {
        it.readTexts("SELECT DISTINCT listKey FROM StoredListItem WHERE owner = ? AND kind = ? AND itemId IN (", owner, listOf(kind), itemIds)
    }
}
