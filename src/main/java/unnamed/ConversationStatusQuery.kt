/*
 * Returns the id of each StoredStatus row that matches both the owner and the conversation id. The
 * query has no ORDER BY, so the ids come in whatever order SQLite steps through them.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

/** The ids of the owner's stored statuses of the conversation [conversationId]. */
class ConversationStatusQuery(val owner: Long, val conversationId: String) : (SQLiteConnection) -> List<String> {
    /**
     * use closes the statement even if a bind or step throws. When no row matches, the result is
     * an empty list.
     */
    override fun invoke(connection: SQLiteConnection): List<String> =
        connection.prepare("SELECT id FROM StoredStatus WHERE owner = ? AND conversationId = ?").use {
            it.bindLong(1, owner)
            it.bindText(2, conversationId)
            val rows = ArrayList<String>()
            while (it.step()) {
                rows.add(it.getText(0))
            }
            rows
        }
}
