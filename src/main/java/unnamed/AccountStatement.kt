package unnamed

import androidx.sqlite.SQLiteConnection

/** Deletes every chat of an account (ChatEntity.localId); the chat DAO's statement [kind] 4. */
class AccountStatement(private val accountId: Long, private val kind: Int) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        connection.prepare("DELETE FROM ChatEntity WHERE localId = ?").use { statement ->
            statement.bindLong(1, accountId)
            statement.step()
        }
        return Unit
    }
}
