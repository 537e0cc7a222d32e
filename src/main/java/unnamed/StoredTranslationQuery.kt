package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * ChunkedListItemQuery's statement over StoredListItem (kind 0): the owner and list key bound
 * first, then each id of the batch; gives the first column of every row.
 */
class StoredTranslationQuery(
    private val sql: String,
    private val owner: Long,
    private val listKey: String,
    private val ids: Any?,
    private val kind: Byte,
) : (SQLiteConnection) -> List<String?> {
    override fun invoke(connection: SQLiteConnection): List<String?> =
        connection.prepare(sql).use {
            it.bindLong(1, owner)
            it.bindText(2, listKey)
            var index = 3
            for (id in ids as Collection<*>) {
                if (id == null) it.bindNull(index) else it.bindText(index, id.toString())
                index++
            }
            val out = ArrayList<String?>()
            while (it.step()) {
                out.add(if (it.isNull(0)) null else it.getText(0))
            }
            out
        }
}
