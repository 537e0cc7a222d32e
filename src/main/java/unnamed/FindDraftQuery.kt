package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * The account's stored draft of a chat: the one with [draftId], or with 0 the chat's newest.
 * Null when there is none.
 */
class FindDraftQuery(
    private val accountId: Long,
    private val conversationId: String,
    private val draftId: Int,
    private val dao: DraftDaoImpl,
) : (SQLiteConnection) -> DraftEntity? {
    override fun invoke(connection: SQLiteConnection): DraftEntity? =
        connection.prepare("SELECT * FROM DraftEntity WHERE accountId = ? AND chatId = ? AND (? = 0 OR id = ?) ORDER BY id DESC LIMIT 1").use { statement ->
            statement.bindLong(1, accountId)
            statement.bindText(2, conversationId)
            statement.bindLong(3, draftId.toLong())
            statement.bindLong(4, draftId.toLong())
            if (statement.step()) dao.readDraft(statement) else null
        }
}
