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
data class DeletionRecord(val owner: Long, val kind: String, val id: String, val deletedAt: Long)
