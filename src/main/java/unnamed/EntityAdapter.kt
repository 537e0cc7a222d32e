/*
 * Writes chat rows and chat-message rows to the database and reads them back. Room's insert
 * adapter takes its SQL from createQuery and fills the placeholders through bind, and kind picks
 * the table for both, so one instance serves one table. The companion's readers map the current
 * row of a query result to an entity by column name, not by position, so they do not depend on the
 * order in which the query selects its columns.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/**
 * Inserts (or replaces) rows of the chat DAO's tables: [kind] 0 writes ChatEntity rows, 1
 * ChatMessageEntity rows. The companion reads them back from a statement's current row.
 */
class EntityAdapter(private val kind: Int) : EntityInsertAdapter<Any>() {

    /**
     * Any kind other than 0 gets the message insert. With OR REPLACE, a row whose key clashes with
     * a stored row overwrites it instead of failing.
     */
    override fun createQuery(): String = if (kind == 0) {
        "INSERT OR REPLACE INTO `ChatEntity` (`localId`,`chatId`,`accountId`,`unread`,`updatedAt`,`lastMessageId`,`fetchedAt`) VALUES (?,?,?,?,?,?,?)"
    } else {
        "INSERT OR REPLACE INTO `ChatMessageEntity` (`localId`,`messageId`,`content`,`chatId`,`accountId`,`createdAt`,`attachment`,`emojis`,`card`,`gapBelow`,`fetchedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Placeholder indexes start at 1 and follow the column order in createQuery. The cast throws
     * ClassCastException when entity does not match kind.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        if (kind == 0) {
            val chat = entity as ChatEntity
            statement.bindLong(1, chat.localId)
            statement.bindText(2, chat.chatId)
            statement.bindText(3, chat.accountId)
            statement.bindLong(4, chat.unread)
            statement.bindLong(5, chat.updatedAt)
            statement.bindTextOrNull(6, chat.lastMessageId)
            statement.bindLong(7, chat.fetchedAt)
        } else {
            val message = entity as ChatMessageEntity
            statement.bindLong(1, message.localId)
            statement.bindText(2, message.messageId)
            statement.bindTextOrNull(3, message.content)
            statement.bindText(4, message.chatId)
            statement.bindText(5, message.accountId)
            statement.bindLong(6, message.createdAt)
            statement.bindTextOrNull(7, message.attachment)
            statement.bindTextOrNull(8, message.emojis)
            statement.bindTextOrNull(9, message.card)
            // SQLite has no boolean type, so the flag is stored as 1 or 0; readMessage reads any
            // non-zero value as true.
            statement.bindLong(10, if (message.gapBelow) 1 else 0)
            statement.bindLong(11, message.fetchedAt)
        }
    }

    companion object {
        /**
         * Binds SQL NULL for a null value, because bindText accepts only non-null text.
         */
        private fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) {
            if (value == null) bindNull(index) else bindText(index, value)
        }

        /**
         * Maps each result column name to its 0-based index. If two columns share a name,
         * associateBy keeps the later index.
         */
        private fun SQLiteStatement.columns(): Map<String, Int> = (0 until getColumnCount()).associateBy { getColumnName(it) }

        /**
         * Returns null for a NULL column instead of calling getText on it.
         */
        private fun SQLiteStatement.textOrNull(index: Int): String? = if (isNull(index)) null else getText(index)

        /** The ChatEntity of the statement's current row. */
        @JvmStatic
        fun readChat(statement: SQLiteStatement): ChatEntity {
            // If the query did not select a column, getValue throws NoSuchElementException.
            val c = statement.columns()
            // The arguments follow ChatEntity's constructor order, which is not the table's column
            // order: unread comes second here but fourth in the insert.
            return ChatEntity(
                statement.getLong(c.getValue("localId")),
                statement.getLong(c.getValue("unread")),
                statement.getLong(c.getValue("updatedAt")),
                statement.getLong(c.getValue("fetchedAt")),
                statement.getText(c.getValue("chatId")),
                statement.getText(c.getValue("accountId")),
                statement.textOrNull(c.getValue("lastMessageId")),
            )
        }

        /** The ChatMessageEntity of the statement's current row. */
        @JvmStatic
        fun readMessage(statement: SQLiteStatement): ChatMessageEntity {
            val c = statement.columns()
            return ChatMessageEntity(
                statement.getLong(c.getValue("localId")),
                statement.getText(c.getValue("messageId")),
                statement.textOrNull(c.getValue("content")),
                statement.getText(c.getValue("chatId")),
                statement.getText(c.getValue("accountId")),
                statement.getLong(c.getValue("createdAt")),
                statement.textOrNull(c.getValue("attachment")),
                statement.textOrNull(c.getValue("emojis")),
                statement.textOrNull(c.getValue("card")),
                statement.getLong(c.getValue("gapBelow")) != 0L,
                statement.getLong(c.getValue("fetchedAt")),
            )
        }
    }
}
