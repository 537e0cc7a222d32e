package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Splits ids for `IN (...)` lists: SQLite binds at most 999 values in one statement, and the
 * queries bind the owner (and a kind) beside the ids.
 */
fun <T> List<T>.chunkedForQuery(): List<List<T>> = chunked(900)

/** Runs [sql], ending in `IN (`, with the owner, [extra] texts and [ids] bound, and reads the first column. */
internal fun SQLiteConnection.readTexts(sql: String, owner: Long, extra: List<String>, ids: List<String>): List<String> {
    val text = ids.joinToString(", ", sql, ")") { "?" }
    return prepare(text).use { statement ->
        statement.bindLong(1, owner)
        var index = 2
        for (value in extra + ids) {
            statement.bindText(index++, value)
        }
        val rows = ArrayList<String>()
        while (statement.step()) {
            rows.add(statement.getText(0))
        }
        rows
    }
}

/** A row of StoredTombstone: [id] of [kind] was deleted for [owner] at [deletedAt]. */
data class DeletionRecord(val owner: Long, val kind: String, val id: String, val deletedAt: Long) {
    /** The deleted item's id, as the timeline cache's tombstone filter reads it. */
    val targetId: String get() = id
}

/** Runs [sql] with the owner and the list key bound, reading StoredListItem rows (all its columns). */
internal fun SQLiteConnection.readListItems(sql: String, owner: Long, listKey: String, vararg more: Long): List<StoredListItem> {
    return prepare(sql).use { statement ->
        statement.bindLong(1, owner)
        statement.bindText(2, listKey)
        more.forEachIndexed { index, value -> statement.bindLong(index + 3, value) }
        val columns = statement.getColumnNames()
        fun column(name: String) = columns.indexOf(name)
        val rows = ArrayList<StoredListItem>()
        while (statement.step()) {
            rows.add(
                StoredListItem(
                    statement.getLong(column("owner")),
                    statement.getText(column("listKey")),
                    statement.getLong(column("position")),
                    statement.getText(column("kind")),
                    column("itemId").let { if (statement.isNull(it)) null else statement.getText(it) },
                    column("cursor").let { if (statement.isNull(it)) null else statement.getText(it) },
                    statement.getLong(column("date")),
                ),
            )
        }
        rows
    }
}
