package unnamed

import androidx.room.util.performSuspending

/**
 * AppDatabase's conversation DAO (conversationDao()), which CacheRepository holds as its status DAO:
 * the cached statuses (StoredStatus) and what deleting them leaves behind.
 */
class AppDatabase2(@JvmField val db: AccountRepository2) {
    /** The database its queries run on. */
    val database: AccountRepository2 get() = db


    /** Ids of the owner's stored statuses written by [authorIds]. */
    suspend fun getIdsByAuthors(owner: Long, authorIds: List<String>): List<String> = performSuspending(db, true, false) {
        it.readTexts("SELECT id FROM StoredStatus WHERE owner = ? AND authorId IN (", owner, emptyList(), authorIds)
    }

    /** Writes [status] over every stored copy of it (each account's row with its id), so what reloads it sees the change. */
    suspend fun saveStatus(status: com.fenbevex.tusky.entity.Status) {
        val json = com.fenbevex.tusky.components.store.StoreCodec().toStoredStatus(status).json
        performSuspending(db, false, true) { connection ->
            connection.prepare("UPDATE StoredStatus SET json = ?, version = ? WHERE id = ?").use {
                it.bindText(1, json)
                it.bindLong(2, Clock.nextSequence())
                it.bindText(3, status.id)
                it.step()
            }
        }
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

    /** Whether a notification of the owner was deleted after [cutoff] (a fetch started before it is stale). */
    suspend fun hasNewerEntries(owner: Long, cutoff: Long): Boolean = performSuspending(db, true, false) { connection ->
        connection.prepare("SELECT 1 FROM StoredTombstone WHERE owner = ? AND kind = 'notification' AND deletedAt > ? LIMIT 1").use {
            it.bindLong(1, owner)
            it.bindLong(2, cutoff)
            it.step()
        }
    }

    /** The owner's stored notifications of [ids], with when each was last written. */
    suspend fun loadChanges(owner: Long, ids: List<*>): List<StoredChange> = performSuspending(db, true, false) { connection ->
        connection.prepare(ids.joinToString(", ", "SELECT id, fetchedAt FROM StoredNotification WHERE owner = ? AND id IN (", ")") { "?" }).use {
            it.bindLong(1, owner)
            ids.forEachIndexed { index, id -> it.bindText(index + 2, id.toString()) }
            val rows = ArrayList<StoredChange>()
            while (it.step()) rows += StoredChange(it.getText(0), it.getLong(1))
            rows
        }
    }
}

/** A stored row's id and when it was last written. */
class StoredChange(val id: String, val timestamp: Long)
