package unnamed

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fenbevex.tusky.db.DraftAttachment
import com.fenbevex.tusky.entity.Status
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * AppDatabase's draft DAO over the DraftEntity table. Attachments, poll and federated emojis are
 * stored as JSON text; visibility as its number. Insert and find by id run through the first
 * commit's DAO (AsyncRequestSource: DraftInsertAdapter, DraftLoader).
 */
class DraftDaoImpl(@JvmField val database: AccountRepository2) : DraftDao {

    private val gson = Gson()

    /** The first commit's draft DAO: its insert adapter and its query by id. */
    @JvmField
    val source = AsyncRequestSource(database)

    override suspend fun loadPage(id: Int): Any? = source.loadPage(id)

    override suspend fun loadRequest(draft: DraftEntity?): Any? = source.loadRequest(draft)

    /** Inserts the draft, or replaces the stored one with its id; an id of 0 takes a new one. Returns the row id. */
    suspend fun insertOrReplace(draft: DraftEntity): Long = loadRequest(draft) as Long

    /** The draft with this id, or null. */
    suspend fun find(id: Int): DraftEntity? = loadPage(id) as DraftEntity?

    /** The draft with this id if it is the account's, or null. */
    suspend fun find(id: Int, accountId: Long): DraftEntity? = find(id)?.takeIf { it.accountId == accountId }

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

    private companion object {
        val ATTACHMENTS = object : TypeToken<List<DraftAttachment>>() {}.type
        val EMOJIS = object : TypeToken<List<CustomEmoji2>>() {}.type
    }
}
