package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/*
 * The timeline cache's (StoredTimelineCache's) queries on a connection, each as DbCalls.perform runs
 * them; the kind the cache passes names the query's place there.
 */

private fun SQLiteStatement.bindIds(owner: Long, ids: List<String>) {
    bindLong(1, owner)
    ids.forEachIndexed { index, id -> bindText(index + 2, id) }
}

/** A StoredStatus row as the cache reads it: its id and creation time (0 where [StatusRowQuery]'s SQL reads only the id). */
data class StoredStatusRow(val id: String, val createdAt: Long)

/** Runs [sql] (ending in an IN list) with the owner and [ids] bound, reading StoredStatus ids and, where selected, creation times. */
class StatusRowQuery(val sql: String, val owner: Long, val ids: List<String>, val kind: Int) : (SQLiteConnection) -> List<StoredStatusRow> {
    override fun invoke(connection: SQLiteConnection): List<StoredStatusRow> = connection.prepare(sql).use {
        it.bindIds(owner, ids)
        val rows = ArrayList<StoredStatusRow>()
        while (it.step()) {
            rows.add(StoredStatusRow(it.getText(0), if (it.getColumnCount() > 1) it.getLong(1) else 0L))
        }
        rows
    }
}

/** Runs [sql] (ending in an IN list) with the owner and [ids] bound, reading the first column (ids of the stored rows). */
class RowIdQuery(val sql: String, val owner: Long, val ids: List<String>, val kind: Int) : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> = connection.prepare(sql).use {
        it.bindIds(owner, ids)
        val rows = ArrayList<String>()
        while (it.step()) {
            rows.add(it.getText(0))
        }
        rows
    }
}

/** The row of the page [listKey] at [position], or null. */
class ItemAtQuery(val owner: Long, val listKey: String, val position: Long, val kind: Int) : (SQLiteConnection) -> StoredListItem? {
    override fun invoke(connection: SQLiteConnection): StoredListItem? =
        connection.readListItems("SELECT * FROM StoredListItem WHERE owner = ? AND listKey = ? AND position = ?", owner, listKey, position).firstOrNull()
}

/** Kind 12 reads the page's last (oldest) row; kind 13 deletes the page's rows (and gives null). */
class KeyedItemQuery(val owner: Long, val listKey: String, val kind: Int) : (SQLiteConnection) -> StoredListItem? {
    override fun invoke(connection: SQLiteConnection): StoredListItem? {
        if (kind == 13) {
            connection.prepare("DELETE FROM StoredListItem WHERE owner = ? AND listKey = ?").use {
                it.bindLong(1, owner)
                it.bindText(2, listKey)
                it.step()
            }
            return null
        }
        return connection.readListItems("SELECT * FROM StoredListItem WHERE owner = ? AND listKey = ? ORDER BY position DESC LIMIT 1", owner, listKey).firstOrNull()
    }
}

/** The page's rows, newest first. */
class ItemListQuery(val owner: Long, val listKey: String, val kind: Int) : (SQLiteConnection) -> List<StoredListItem> {
    override fun invoke(connection: SQLiteConnection): List<StoredListItem> =
        connection.readListItems("SELECT * FROM StoredListItem WHERE owner = ? AND listKey = ? ORDER BY position", owner, listKey)
}

/** Writes [items] over the rows at their positions. */
class ItemInsert(val dao: DispatcherContext, val items: List<StoredListItem>, val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("INSERT OR REPLACE INTO StoredListItem (owner, listKey, position, kind, itemId, cursor, date) VALUES (?, ?, ?, ?, ?, ?, ?)").use {
            for (item in items) {
                it.bindLong(1, item.owner)
                it.bindText(2, item.listKey)
                it.bindLong(3, item.position)
                it.bindText(4, item.kind)
                if (item.itemId == null) it.bindNull(5) else it.bindText(5, item.itemId)
                if (item.cursor == null) it.bindNull(6) else it.bindText(6, item.cursor)
                it.bindLong(7, item.date)
                it.step()
                it.reset()
            }
        }
    }
}

/** Runs [sql] with the owner, the [count] tombstone [kinds] and the earliest deletion time bound, reading StoredTombstone rows. */
class TombstoneQuery(val sql: String, val owner: Long, val kinds: List<String>, val count: Int, val deletedSince: Long) : (SQLiteConnection) -> List<DeletionRecord> {
    override fun invoke(connection: SQLiteConnection): List<DeletionRecord> = connection.prepare(sql).use {
        it.bindLong(1, owner)
        for (index in 0 until count) {
            it.bindText(index + 2, kinds[index])
        }
        it.bindLong(count + 2, deletedSince)
        val names = it.getColumnNames()
        val rows = ArrayList<DeletionRecord>()
        while (it.step()) {
            rows.add(
                DeletionRecord(
                    it.getLong(names.indexOf("owner")), it.getText(names.indexOf("kind")),
                    it.getText(names.indexOf("id")), it.getLong(names.indexOf("deletedAt")),
                ),
            )
        }
        rows
    }
}

/** ConversationTailFinder's lookups on a cached page: the position of the row holding [itemId], or null. */
class SuspendFlow2(val owner: Long, val listKey: String, val itemId: String) : (SQLiteConnection) -> Long? {
    override fun invoke(connection: SQLiteConnection): Long? =
        connection.prepare("SELECT position FROM StoredListItem WHERE owner = ? AND listKey = ? AND itemId = ?").use {
            it.bindLong(1, owner)
            it.bindText(2, listKey)
            it.bindText(3, itemId)
            if (it.step()) it.getLong(0) else null
        }
}

/** The page's rows from [position] up (newer), nearest first: [limit] of them after skipping [offset]. */
class SuspendFlow3(val owner: Long, val listKey: String, val position: Long, val limit: Int, val offset: Int) : (SQLiteConnection) -> List<StoredListItem> {
    override fun invoke(connection: SQLiteConnection): List<StoredListItem> = connection.readListItems(
        "SELECT * FROM StoredListItem WHERE owner = ? AND listKey = ? AND position <= ? ORDER BY position DESC LIMIT ? OFFSET ?",
        owner, listKey, position, limit.toLong(), offset.toLong(),
    )
}

/** Whether the page holds a row above [position], [offset] rows up. */
class SuspendFlow4(val owner: Long, val listKey: String, val position: Long, val offset: Int) : (SQLiteConnection) -> Boolean {
    override fun invoke(connection: SQLiteConnection): Boolean = SuspendFlow3(owner, listKey, position, 1, offset)(connection).isNotEmpty()
}
