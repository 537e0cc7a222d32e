/*
 * Reads and writes the OutboxEntity table over the database's SQLite connections. It offers
 * suspending calls, plus blocking twins for SendTootService's thread. Reads run read-only outside
 * a transaction, and writes run inside one. Rows are mapped by column name rather than position,
 * through read (find repeats the same mapping). observe runs forAccount again each time the
 * invalidation tracker reports a change to the table.
 */
package unnamed

import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** AppDatabase's outbox DAO over the OutboxEntity table. */
class OutboxDao(@JvmField val database: AccountRepository2) {

    /** The outbox row with this id, or null. */
    suspend fun find(id: String): OutboxEntity? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM OutboxEntity WHERE id = ?").use { statement ->
            statement.bindText(1, id)
            // When no row has the id, step returns false and the result is null.
            if (!statement.step()) {
                null
            } else {
                // Maps each column name to its index, so a column missing from the table makes
                // getValue throw NoSuchElementException.
                val columns = (0 until statement.getColumnCount()).associateBy { statement.getColumnName(it) }
                val draftId = columns.getValue("draftId")
                // Read from the misskeyAttempt column, the one that insertBlocking fills from
                // sendAttempt.
                val attempt = columns.getValue("misskeyAttempt")
                OutboxEntity(
                    statement.getText(columns.getValue("id")),
                    statement.getLong(columns.getValue("accountId")),
                    statement.getText(columns.getValue("kind")),
                    statement.getText(columns.getValue("payload")),
                    statement.getText(columns.getValue("state")),
                    statement.getLong(columns.getValue("createdAt")),
                    if (statement.isNull(draftId)) null else statement.getLong(draftId).toInt(),
                    if (statement.isNull(attempt)) null else statement.getText(attempt),
                )
            }
        }
    }

    /** The row's new state, written by OutboxFunction (kind 3). */
    suspend fun setState(id: String, state: String) {
        // Same write as setStateBlocking, run in a transaction through OutboxFunction with kind 3.
        performSuspending(database, false, true, OutboxFunction(state, id, 3))
    }

    /** The account's outbox rows, oldest first, again after each change of the table. */
    fun observe(accountId: Long): Flow<List<OutboxEntity>> =
        database.invalidationTracker.createFlow("OutboxEntity").map { forAccount(accountId) }

    /**
     * Ordered by createdAt so entries come oldest first. An account with no rows gives an empty
     * list.
     */
    suspend fun forAccount(accountId: Long): List<OutboxEntity> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM OutboxEntity WHERE accountId = ? ORDER BY createdAt").use { statement ->
            statement.bindLong(1, accountId)
            val rows = ArrayList<OutboxEntity>()
            while (statement.step()) rows.add(read(statement))
            rows
        }
    }

    /** Every outbox row, oldest first (SyncScheduler's resume of the outbox). */
    suspend fun loadAll(): List<OutboxEntity> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM OutboxEntity ORDER BY createdAt").use { statement ->
            val rows = ArrayList<OutboxEntity>()
            while (statement.step()) rows.add(read(statement))
            rows
        }
    }

    // The blocking calls below serve SendTootService, which works on its own thread.

    fun findBlocking(id: String): OutboxEntity? = performBlocking(database, true, false) { connection ->
        connection.prepare("SELECT * FROM OutboxEntity WHERE id = ?").use { statement ->
            statement.bindText(1, id)
            // Only the first match is read. A missing id gives null.
            if (statement.step()) read(statement) else null
        }
    }

    /**
     * INSERT OR REPLACE overwrites a row whose id already exists, so saving an entry again
     * replaces it instead of failing.
     */
    fun insertBlocking(entity: OutboxEntity) {
        performBlocking(database, false, true) { connection ->
            connection.prepare("INSERT OR REPLACE INTO OutboxEntity (id, accountId, draftId, kind, payload, state, misskeyAttempt, createdAt) VALUES (?, ?, ?, ?, ?, ?, ?, ?)").use { statement ->
                statement.bindText(1, entity.id)
                statement.bindLong(2, entity.accountId)
                val draftId = entity.draftId
                // A null draftId becomes SQL NULL, which read turns back into null. A stored value
                // is narrowed to Int again on read.
                if (draftId == null) statement.bindNull(3) else statement.bindLong(3, draftId.toLong())
                statement.bindText(4, entity.kind)
                statement.bindText(5, entity.payload)
                statement.bindText(6, entity.state)
                val attempt = entity.sendAttempt
                if (attempt == null) statement.bindNull(7) else statement.bindText(7, attempt)
                statement.bindLong(8, entity.createdAt)
                // A single step runs the insert; it yields no rows.
                statement.step()
            }
        }
    }

    fun setStateBlocking(id: String, state: String) {
        performBlocking(database, false, true, OutboxFunction(state, id, 3))
    }

    /**
     * Deleting an id that is not in the table changes nothing and raises no error.
     */
    fun deleteBlocking(id: String) {
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM OutboxEntity WHERE id = ?").use { statement ->
                statement.bindText(1, id)
                statement.step()
            }
        }
    }

    /**
     * read is shared by forAccount, loadAll, findBlocking and OutboxQueryBlock. It reads only the
     * current row, so the caller must already have stepped onto one.
     */
    companion object {
    /** One row of the OutboxEntity table (also OutboxQueryBlock's). */
    @JvmStatic
    fun read(statement: SQLiteStatement): OutboxEntity {
        // The name-to-index map is rebuilt for every row read.
        val columns = (0 until statement.getColumnCount()).associateBy { statement.getColumnName(it) }
        val draftId = columns.getValue("draftId")
        val attempt = columns.getValue("misskeyAttempt")
        return OutboxEntity(
            statement.getText(columns.getValue("id")),
            statement.getLong(columns.getValue("accountId")),
            statement.getText(columns.getValue("kind")),
            statement.getText(columns.getValue("payload")),
            statement.getText(columns.getValue("state")),
            statement.getLong(columns.getValue("createdAt")),
            if (statement.isNull(draftId)) null else statement.getLong(draftId).toInt(),
            if (statement.isNull(attempt)) null else statement.getText(attempt),
        )
    }
    }
}
