package unnamed

import androidx.room.util.performSuspending

/** AppDatabase's outbox DAO over the OutboxEntity table. */
class OutboxDao(@JvmField val database: AccountRepository2) {

    /** The outbox row with this id, or null. */
    suspend fun find(id: String): OutboxEntity? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM OutboxEntity WHERE id = ?").use { statement ->
            statement.bindText(1, id)
            if (!statement.step()) {
                null
            } else {
                val columns = (0 until statement.getColumnCount()).associateBy { statement.getColumnName(it) }
                val draftId = columns.getValue("draftId")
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

    suspend fun setState(id: String, state: String) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("UPDATE OutboxEntity SET state = ? WHERE id = ?").use { statement ->
                statement.bindText(1, state)
                statement.bindText(2, id)
                statement.step()
            }
        }
    }
}
