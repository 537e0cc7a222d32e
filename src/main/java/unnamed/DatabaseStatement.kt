package unnamed

import androidx.sqlite.SQLiteConnection

/** Empties a table of the chat DAO: [kind] 4 ChatEntity, 6 ChatMessageEntity. */
class DatabaseStatement(private val kind: Int) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        connection.prepare(if (kind == 4) "DELETE FROM ChatEntity" else "DELETE FROM ChatMessageEntity").use { statement ->
            statement.step()
        }
        return Unit
    }
}
