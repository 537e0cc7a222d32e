package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/*
 * What PagedListLoader reads a window of a cached page with: the page's rows by position (position 0
 * the newest), the row holding a status, and the window's entries.
 */

/** The cache the loader reads through (the repository's list DAO is its listDao). */
val StoredTimelineCache.db: CacheRepository get() = database

val CacheRepository.listDao: DispatcherContext get() = accountDao

val DispatcherContext.database: AccountRepository2 get() = db

/** The owner's state row of the page [listKey] (getState). */
suspend fun DispatcherContext.loadState(owner: Long, listKey: String): StoredListStateRow? = getState(owner, listKey)

/** The page's key, its route. */
val TimelineType.key: String get() = route

/** A row's id in its page: its position. */
val StoredListItem.id: Long get() = position

/** What a gap row carries: the cursor the server's page continues from. */
val StoredListItem.payload: String? get() = cursor

/** Runs [query] on a connection of [database] (Room's performSuspending). */
suspend fun <T> runDatabaseCall(database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, query: (SQLiteConnection) -> T): T =
    performSuspending(database, isReadOnly, inTransaction, query)

/** The position of the page's row holding the item [itemId], or null. */
class CursorIdQuery(private val owner: Long, private val listKey: String, private val itemId: String) : (SQLiteConnection) -> Long? {
    override fun invoke(connection: SQLiteConnection): Long? =
        connection.prepare("SELECT position FROM StoredListItem WHERE owner = ? AND listKey = ? AND itemId = ? ORDER BY position LIMIT 1").use {
            it.bindLong(1, owner)
            it.bindText(2, listKey)
            it.bindText(3, itemId)
            if (it.step()) it.getLong(0) else null
        }
}

/** The page's first [limit] rows. */
class FirstItemsQuery(private val owner: Long, private val listKey: String, private val limit: Int) : (SQLiteConnection) -> List<StoredListItem> {
    override fun invoke(connection: SQLiteConnection): List<StoredListItem> =
        connection.readListItems("SELECT * FROM StoredListItem WHERE owner = ? AND listKey = ? ORDER BY position LIMIT ?", owner, listKey, limit.toLong())
}

/** [limit] rows of the page from the row at [position] on (kind 0), or before it, nearest first (any other kind). */
class ItemsFromIdQuery(private val owner: Long, private val listKey: String, private val position: Long, private val limit: Int, private val kind: Byte) :
    (SQLiteConnection) -> List<StoredListItem> {
    override fun invoke(connection: SQLiteConnection): List<StoredListItem> = if (kind.toInt() == 0) {
        connection.readListItems("SELECT * FROM StoredListItem WHERE owner = ? AND listKey = ? AND position >= ? ORDER BY position LIMIT ?", owner, listKey, position, limit.toLong())
    } else {
        connection.readListItems("SELECT * FROM StoredListItem WHERE owner = ? AND listKey = ? AND position < ? ORDER BY position DESC LIMIT ?", owner, listKey, position, limit.toLong())
    }
}

/** Whether the page holds a row before the one at [position] (kind 1), or after it (any other kind). */
class ItemExistsQuery(private val owner: Long, private val listKey: String, private val position: Long, private val kind: Byte) : (SQLiteConnection) -> Boolean {
    override fun invoke(connection: SQLiteConnection): Boolean {
        val sql = if (kind.toInt() == 1) {
            "SELECT EXISTS(SELECT 1 FROM StoredListItem WHERE owner = ? AND listKey = ? AND position < ?)"
        } else {
            "SELECT EXISTS(SELECT 1 FROM StoredListItem WHERE owner = ? AND listKey = ? AND position > ?)"
        }
        return connection.prepare(sql).use {
            it.bindLong(1, owner)
            it.bindText(2, listKey)
            it.bindLong(3, position)
            it.step() && it.getLong(0) != 0L
        }
    }
}

/** A window's row without an item (a gap) at [position], with the cursor the server continues from. */
class PlainListEntry(position: Long, @JvmField val payload: String?) : ByteSourceReader(position)

/** A window's row at [position] holding the item [itemId], with the item loaded and what was loaded with it. */
class ResolvedListEntry(position: Long, @JvmField val itemId: String, @JvmField val data: Any?, @JvmField val items: List<*>) : ByteSourceReader(position)
