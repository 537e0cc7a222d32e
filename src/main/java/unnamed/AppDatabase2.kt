package unnamed

import androidx.room.util.performSuspending

/**
 * AppDatabase's conversation DAO (conversationDao()), which CacheRepository holds as its status DAO:
 * the cached statuses (StoredStatus) and what deleting them leaves behind.
 */
class AppDatabase2(@JvmField val db: AccountRepository2) {

    /** Ids of the owner's stored statuses written by [authorIds]. */
    suspend fun getIdsByAuthors(owner: Long, authorIds: List<String>): List<String> = performSuspending(db, true, false) {
        it.readTexts("SELECT id FROM StoredStatus WHERE owner = ? AND authorId IN (", owner, emptyList(), authorIds)
    }

    /** Ids of the owner's stored statuses that boost one of [ids]. */
    suspend fun getRelatedIds(owner: Long, ids: List<String>): List<String> = performSuspending(db, true, false) {
        it.readTexts("SELECT id FROM StoredStatus WHERE owner = ? AND reblogId IN (", owner, emptyList(), ids)
    }

    suspend fun insertDeletions(records: List<DeletionRecord>) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("INSERT OR REPLACE INTO StoredTombstone (owner, kind, id, deletedAt) VALUES (?, ?, ?, ?)").use { statement ->
                for (record in records) {
                    statement.bindLong(1, record.owner)
                    statement.bindText(2, record.kind)
                    statement.bindText(3, record.id)
                    statement.bindLong(4, record.deletedAt)
                    statement.step()
                    statement.reset()
                }
            }
        }
    }

    suspend fun deleteNotifications(owner: Long, ids: List<String>) {
        performSuspending(db, false, true) {
            it.readTexts("DELETE FROM StoredNotification WHERE owner = ? AND id IN (", owner, emptyList(), ids)
        }
    }
}
