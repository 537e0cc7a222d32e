package unnamed

import androidx.room.util.performSuspending

/**
 * AppDatabase's pending-action DAO (pendingActionDao()): the queue of PendingAction rows that
 * StatusActionProcessor drains; CacheRepository also reads the cached pages' keys through it.
 */
class SyncStore(@JvmField val db: AccountRepository2) {

    /** Keys of the owner's cached pages (StoredListItem) that list one of [itemIds] of [kind]. */
    suspend fun getPageKeys(owner: Long, kind: String, itemIds: List<String>): List<String> = performSuspending(db, true, false) {
        it.readTexts("SELECT DISTINCT listKey FROM StoredListItem WHERE owner = ? AND kind = ? AND itemId IN (", owner, listOf(kind), itemIds)
    }

    /** The owners with queued actions (RegistryBuilder kind 18's query). */
    @Suppress("UNCHECKED_CAST")
    suspend fun accountIdsWithPendingActions(): List<Long> =
        performSuspending(db, true, false) { RegistryBuilder(18).invoke(it) as List<Long> }

    /** Queues [action] (its id left to the table) and gives the new row's id. */
    suspend fun insert(action: PendingAction): Long = performSuspending(db, false, true) { connection ->
        connection.prepare("INSERT INTO PendingAction (owner, kind, targetId, value, createdAt, attempts, lastAttemptAt) VALUES (?, ?, ?, ?, ?, ?, ?)").use {
            it.bindLong(1, action.owner)
            it.bindText(2, action.kind)
            it.bindText(3, action.targetId)
            if (action.value == null) it.bindNull(4) else it.bindText(4, action.value)
            it.bindLong(5, action.createdAt)
            it.bindLong(6, action.attempts.toLong())
            if (action.lastAttemptAt == null) it.bindNull(7) else it.bindLong(7, action.lastAttemptAt)
            it.step()
        }
        connection.prepare("SELECT last_insert_rowid()").use { it.step(); it.getLong(0) }
    }

    /** The owner's oldest queued action (by createdAt, then id), or null. */
    suspend fun firstForAccount(owner: Long): PendingAction? = performSuspending(db, true, false) { connection ->
        connection.prepare("SELECT id, owner, kind, targetId, value, createdAt, attempts, lastAttemptAt FROM PendingAction WHERE owner = ? ORDER BY createdAt, id LIMIT 1").use {
            it.bindLong(1, owner)
            if (!it.step()) null else PendingAction(it.getLong(0), it.getLong(1), it.getText(2), it.getText(3),
                if (it.isNull(4)) null else it.getText(4), it.getLong(5), it.getLong(6).toInt(), if (it.isNull(7)) null else it.getLong(7))
        }
    }

    suspend fun delete(id: Long) = update("DELETE FROM PendingAction WHERE id = ?", id)

    suspend fun deleteForAccount(owner: Long) = update("DELETE FROM PendingAction WHERE owner = ?", owner)

    /** Empties the queue of every owner. */
    suspend fun deleteAll() {
        performSuspending(db, false, true) { connection -> connection.prepare("DELETE FROM PendingAction").use { it.step() } }
    }

    /** Keeps the action queued with the time of its first failed attempt (FollowDeleteQuery's update). */
    suspend fun markStalled(id: Long, lastAttemptAt: Long) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("UPDATE PendingAction SET lastAttemptAt = ? WHERE id = ?").use {
                it.bindLong(1, lastAttemptAt)
                it.bindLong(2, id)
                it.step()
            }
        }
    }

    private suspend fun update(sql: String, value: Long) {
        performSuspending(db, false, true) { connection -> connection.prepare(sql).use { it.bindLong(1, value); it.step() } }
    }
}
