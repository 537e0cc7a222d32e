/*
 * Runs one SQL UPDATE that sets a chat's lastMessageId, matching the row by both the account's
 * local id and the chat id.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

/** Points a chat at another last message; the chat DAO's statement [kind] 0. */
class ReplaceStatement(
    private val lastMessageId: String,
    private val accountId: Long,
    private val chatId: String,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        // use closes the prepared statement even if binding or stepping throws.
        connection.prepare("UPDATE ChatEntity SET lastMessageId = ? WHERE localId = ? AND chatId = ?").use { statement ->
            statement.bindText(1, lastMessageId)
            statement.bindLong(2, accountId)
            statement.bindText(3, chatId)
            statement.step()
        }
        return Unit
    }
}
