package unnamed

import androidx.sqlite.SQLiteConnection

/** Takes an owner's next queued action (StreamSubscribeCoroutine's lookup): the repository holds the queue and the clock. */
class PendingActionLookup(val repository: CacheRepository)

/** The owner's oldest queued action (by createdAt, then id), or null; [kind] names the query as the lookup passes it. */
class EntryQueryBlock(val owner: Long, val kind: Int) : (SQLiteConnection) -> PendingAction? {
    override fun invoke(connection: SQLiteConnection): PendingAction? =
        connection.prepare("SELECT id, owner, kind, targetId, value, createdAt, attempts, lastAttemptAt FROM PendingAction WHERE owner = ? ORDER BY createdAt, id LIMIT 1").use {
            it.bindLong(1, owner)
            if (!it.step()) null else PendingAction(it.getLong(0), it.getLong(1), it.getText(2), it.getText(3),
                if (it.isNull(4)) null else it.getText(4), it.getLong(5), it.getLong(6).toInt(), if (it.isNull(7)) null else it.getLong(7))
        }
}

/** Stamps the queued action [id] with the time [lastAttemptAt] of its attempt; [kind] names the update as the lookup passes it. */
class EntryUpdateBlock(val kind: Int, val lastAttemptAt: Long, val id: Long) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("UPDATE PendingAction SET lastAttemptAt = ? WHERE id = ?").use {
            it.bindLong(1, lastAttemptAt)
            it.bindLong(2, id)
            it.step()
        }
    }
}
