package unnamed

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.fenbevex.tusky.components.store.StoreCodec
import com.fenbevex.tusky.entity.Status

/** A stored conversation with its participants and its latest post ([latest], stored at [latestAt]). */
data class ConversationSummary(
    val id: String,
    val title: String,
    val accounts: List<Account3>,
    val latest: Status?,
    val latestAt: Long?,
)

/** A stored conversation's id and title (stored conversations keep none, so it is null). */
data class ConversationInfo(val id: String, val title: String?)

/** A stored value with the time it was stored or made. */
data class Timestamped<T>(val value: T, val timestamp: Long)

/** A row naming a conversation and the JSON of a post or account in it; [deletedAt] is set for a deleted post. */
class ConversationAccountRow(val conversationId: String, val json: String, val deletedAt: Long?)

/** The accounts a stored post or account names. */
class ConversationAccounts(val accounts: List<Account3?>?)

/** Reads the participants out of the stored JSON. */
class ConversationCodec(private val codec: StoreCodec) {
    /** A stored post's author. */
    fun decodeProfile(json: String): ConversationAccounts = ConversationAccounts(listOf(codec.deserializeStatus(json).account))

    /** A stored account. */
    fun decodeConversation(json: String): ConversationAccounts = ConversationAccounts(listOf(codec.deserializeAccount(json)))
}

/** The owner's stored posts that belong to a conversation, with the time each was deleted, if it was. */
object StoredProfileEntryLoader {
    fun load(connection: SQLiteConnection, owner: Long): List<ConversationAccountRow> =
        connection.prepare(
            "SELECT s.conversationId, s.json, t.deletedAt FROM StoredStatus s LEFT JOIN StoredTombstone t " +
                "ON t.owner = s.owner AND t.id = s.id WHERE s.owner = ? AND s.conversationId IS NOT NULL ORDER BY s.createdAt DESC"
        ).use { statement ->
            statement.bindLong(1, owner)
            val rows = ArrayList<ConversationAccountRow>()
            while (statement.step()) {
                rows.add(ConversationAccountRow(statement.getText(0), statement.getText(1), if (statement.isNull(2)) null else statement.getLong(2)))
            }
            rows
        }
}

/** The stored accounts that the owner's stored conversations list as participants. */
object AccountRowLoader {
    fun load(connection: SQLiteConnection, owner: Long): List<ConversationAccountRow> {
        val conversations = ArrayList<Pair<String, String>>()
        connection.prepare("SELECT id, accountIds FROM StoredConversation WHERE owner = ? ORDER BY fetchedAt DESC").use { statement ->
            statement.bindLong(1, owner)
            while (statement.step()) conversations.add(Pair(statement.getText(0), statement.getText(1)))
        }
        val rows = ArrayList<ConversationAccountRow>()
        connection.prepare("SELECT json FROM StoredAccount WHERE owner = ? AND id = ?").use { statement ->
            for ((conversationId, accountIds) in conversations) {
                for (accountId in participantIds(accountIds)) {
                    statement.bindLong(1, owner)
                    statement.bindText(2, accountId)
                    if (statement.step()) rows.add(ConversationAccountRow(conversationId, statement.getText(0), null))
                    statement.reset()
                }
            }
        }
        return rows
    }

    /** The ids of a conversation's accountIds column: a JSON array, or ids separated by commas. */
    @Suppress("UNCHECKED_CAST")
    private fun participantIds(accountIds: String): List<String> =
        if (accountIds.trimStart().startsWith("[")) StoreCodec.parseStringList(accountIds) as List<String>
        else accountIds.split(',').map { it.trim() }.filter { it.isNotEmpty() }
}

/** The owner's stored conversations and their latest posts. */
class ConversationSummaryStore(private val database: AccountRepository2, private val codec: StoreCodec) {
    /** The conversations of [ids] that are stored, by id, each with the time it was fetched. */
    suspend fun loadByIds(owner: Long, ids: List<String>): Map<String, Timestamped<ConversationInfo>> =
        performSuspending(database, true, false) { connection ->
            val placeholders = ids.joinToString(", ") { "?" }
            connection.prepare("SELECT id, fetchedAt FROM StoredConversation WHERE owner = ? AND id IN ($placeholders)").use { statement ->
                statement.bindLong(1, owner)
                ids.forEachIndexed { index, id -> statement.bindText(index + 2, id) }
                val found = LinkedHashMap<String, Timestamped<ConversationInfo>>()
                while (statement.step()) {
                    val id = statement.getText(0)
                    found[id] = Timestamped(ConversationInfo(id, null), statement.getLong(1))
                }
                found
            }
        }

    /** The conversation's last post, as stored, with the time it was written; null when it is not stored. */
    suspend fun loadLatest(owner: Long, id: String): Timestamped<Status>? =
        performSuspending(database, true, false) { connection ->
            connection.prepare(
                "SELECT s.json, s.createdAt FROM StoredConversation c JOIN StoredStatus s ON s.owner = c.owner AND s.id = c.lastStatusId " +
                    "WHERE c.owner = ? AND c.id = ?"
            ).use { statement ->
                statement.bindLong(1, owner)
                statement.bindText(2, id)
                if (statement.step()) Timestamped(codec.deserializeStatus(statement.getText(0)), statement.getLong(1)) else null
            }
        }
}

/** The page a one-shot load gives: every item, with nothing before or after it. */
class ListPage(val items: List<*>, val all: List<*>, val cursor: Long)
