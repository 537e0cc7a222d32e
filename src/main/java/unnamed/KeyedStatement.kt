package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * A statement of the chat DAO (PageRepository) on one chat of an account (ChatEntity.localId);
 * [kind] picks it: 0 deletes the chat's messages, 1 trims them to the newest 100, 2 reads the
 * message whose id is [key], 4 reads the chat [key], 5 reads its newest message, 6 deletes the chat.
 * Message ids order by length, then text, so numeric ids order by value.
 */
class KeyedStatement(private val accountId: Long, private val key: String, private val kind: Int) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        val sql = when (kind) {
            0 -> "DELETE FROM ChatMessageEntity WHERE localId = ? AND chatId = ?"
            1 -> "DELETE FROM ChatMessageEntity WHERE localId = ? AND chatId = ?\nAND messageId NOT IN (SELECT messageId FROM ChatMessageEntity WHERE localId = ? AND chatId = ?\nORDER BY LENGTH(messageId) DESC, messageId DESC LIMIT ?)"
            2 -> "SELECT * FROM ChatMessageEntity WHERE localId = ? AND messageId = ?"
            4 -> "SELECT * FROM ChatEntity WHERE localId = ? AND chatId = ?"
            5 -> "SELECT * FROM ChatMessageEntity WHERE localId = ? AND chatId = ?\nORDER BY LENGTH(messageId) DESC, messageId DESC LIMIT 1"
            else -> "DELETE FROM ChatEntity WHERE localId = ? AND chatId = ?"
        }
        return connection.prepare(sql).use { statement ->
            statement.bindLong(1, accountId)
            statement.bindText(2, key)
            if (kind == 1) {
                statement.bindLong(3, accountId)
                statement.bindText(4, key)
                statement.bindLong(5, 100L)
            }
            when (kind) {
                2, 5 -> if (statement.step()) EntityAdapter.readMessage(statement) else null
                4 -> if (statement.step()) EntityAdapter.readChat(statement) else null
                else -> {
                    statement.step()
                    Unit
                }
            }
        }
    }
}
