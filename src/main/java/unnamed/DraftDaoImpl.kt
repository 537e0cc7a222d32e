package unnamed

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fenbevex.tusky.db.DraftAttachment
import com.fenbevex.tusky.entity.Status
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * AppDatabase's draft DAO over the DraftEntity table. Attachments, poll and federated emojis are
 * stored as JSON text; visibility as its number.
 */
class DraftDaoImpl(@JvmField val database: AccountRepository2) : DraftDao {

    private val gson = Gson()

    /** Inserts the draft, or replaces the stored one with its id; an id of 0 takes a new one. Returns the row id. */
    suspend fun insertOrReplace(draft: DraftEntity): Long = performSuspending(database, false, true) { connection ->
        connection.prepare(INSERT_SQL).use { statement ->
            statement.bindLong(1, draft.id.toLong())
            statement.bindLong(2, draft.accountId)
            statement.bindTextOrNull(3, draft.inReplyToId)
            statement.bindTextOrNull(4, draft.content)
            statement.bindTextOrNull(5, draft.contentWarning)
            statement.bindLong(6, if (draft.sensitive) 1 else 0)
            statement.bindLong(7, draft.visibility.num.toLong())
            statement.bindText(8, gson.toJson(draft.attachments))
            statement.bindText(9, gson.toJson(draft.poll))
            statement.bindText(10, draft.formattingSyntax)
            statement.bindLong(11, if (draft.failedToSend) 1 else 0)
            statement.bindTextOrNull(12, draft.quoteId)
            statement.bindTextOrNull(13, draft.language)
            statement.bindTextOrNull(14, draft.editingStatusId)
            statement.bindTextOrNull(15, draft.groupId)
            statement.bindTextOrNull(16, draft.groupName)
            statement.bindTextOrNull(17, draft.chatId)
            statement.bindTextOrNull(18, draft.chatName)
            statement.bindTextOrNull(19, draft.scheduledAt)
            statement.bindTextOrNull(20, draft.scheduledTootId)
            val expiresIn = draft.expiresIn
            if (expiresIn == null) statement.bindNull(21) else statement.bindLong(21, expiresIn.toLong())
            statement.bindTextOrNull(22, draft.quoteApprovalPolicy)
            statement.bindTextOrNull(23, draft.interactionPolicy)
            statement.bindText(24, gson.toJson(draft.federatedEmojis))
            statement.step()
        }
        connection.prepare("SELECT last_insert_rowid()").use { statement ->
            statement.step()
            statement.getLong(0)
        }
    }

    /** The draft with this id, or null. */
    suspend fun find(id: Int): DraftEntity? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM DraftEntity WHERE id = ?").use { statement ->
            statement.bindLong(1, id.toLong())
            if (statement.step()) readDraft(statement) else null
        }
    }

    /** A page of the account's drafts, newest first. */
    suspend fun loadPage(accountId: Long, limit: Int, offset: Int): List<DraftEntity> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM DraftEntity WHERE accountId = ? ORDER BY id DESC LIMIT ? OFFSET ?").use { statement ->
            statement.bindLong(1, accountId)
            statement.bindLong(2, limit.toLong())
            statement.bindLong(3, offset.toLong())
            val drafts = ArrayList<DraftEntity>()
            while (statement.step()) {
                drafts.add(readDraft(statement))
            }
            drafts
        }
    }

    /** The account's stored draft of the chat: the one with [draftId], or with 0 the chat's newest (FindDraftQuery). */
    suspend fun findCached(accountId: Long, chatId: String, draftId: Int): DraftEntity? =
        performSuspending(database, true, false, FindDraftQuery(accountId, chatId, draftId, this))

    suspend fun delete(id: Int) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM DraftEntity WHERE id = ?").use { statement ->
                statement.bindLong(1, id.toLong())
                statement.step()
            }
        }
    }

    fun readDraft(statement: SQLiteStatement): DraftEntity {
        val columns = (0 until statement.getColumnCount()).associateBy { statement.getColumnName(it) }
        fun text(name: String): String? = columns.getValue(name).let { if (statement.isNull(it)) null else statement.getText(it) }
        fun long(name: String): Long = statement.getLong(columns.getValue(name))
        val expiresIn = columns.getValue("expiresIn")
        return DraftEntity(
            long("id").toInt(),
            long("accountId"),
            text("inReplyToId"),
            text("content"),
            text("contentWarning"),
            long("sensitive") != 0L,
            Status.Visibility.fromValue(long("visibility").toInt()),
            gson.fromJson<List<DraftAttachment>>(text("attachments"), ATTACHMENTS) ?: error("Expected NON-NULL attachments"),
            gson.fromJson(text("poll"), DraftPoll::class.java),
            text("formattingSyntax")!!,
            long("failedToSend") != 0L,
            text("quoteId"),
            text("language"),
            text("editingStatusId"),
            text("groupId"),
            text("groupName"),
            text("chatId"),
            text("chatName"),
            text("scheduledAt"),
            text("scheduledTootId"),
            if (statement.isNull(expiresIn)) null else statement.getLong(expiresIn).toInt(),
            text("quoteApprovalPolicy"),
            text("interactionPolicy"),
            gson.fromJson<List<CustomEmoji2>>(text("federatedEmojis"), EMOJIS) ?: error("Expected NON-NULL federatedEmojis"),
        )
    }

    private fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) {
        if (value == null) bindNull(index) else bindText(index, value)
    }

    private companion object {
        const val INSERT_SQL = "INSERT OR REPLACE INTO `DraftEntity` (`id`,`accountId`,`inReplyToId`,`content`,`contentWarning`,`sensitive`,`visibility`,`attachments`,`poll`,`formattingSyntax`,`failedToSend`,`quoteId`,`language`,`editingStatusId`,`groupId`,`groupName`,`chatId`,`chatName`,`scheduledAt`,`scheduledTootId`,`expiresIn`,`quoteApprovalPolicy`,`interactionPolicy`,`federatedEmojis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        val ATTACHMENTS = object : TypeToken<List<DraftAttachment>>() {}.type
        val EMOJIS = object : TypeToken<List<CustomEmoji2>>() {}.type
    }
}
