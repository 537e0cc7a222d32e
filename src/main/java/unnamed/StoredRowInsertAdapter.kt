/*
 * Gives Room the INSERT text and the column binding for three cache tables. The query is picked by
 * the byte given at construction, but the binding is picked by the row's own class, so the two
 * have to agree. bindRow sits in the companion as a static method, so it can be called without an
 * adapter.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/**
 * The insert half of the snapshot DAO's (RoomTransactionRunner's) upserts; [kind] picks the
 * table: 14 StoredSnapshot (CacheRecord), 15 StoredListItem, 16 StoredListState
 * (StoredListStateRow), the three tables that DAO reads. KeyMapper is the update half.
 */
class StoredRowInsertAdapter(private val kind: Byte) : EntityInsertAdapter<Any>() {

    /**
     * Kind 16, and any value other than 14 or 15, gets the StoredListState insert.
     */
    override fun createQuery(): String = when (kind.toInt()) {
        14 -> "INSERT INTO `StoredSnapshot` (`owner`,`key`,`json`,`fetchedAt`) VALUES (?,?,?,?)"
        15 -> "INSERT INTO `StoredListItem` (`owner`,`listKey`,`position`,`kind`,`itemId`,`cursor`,`date`) VALUES (?,?,?,?,?,?,?)"
        else -> "INSERT INTO `StoredListState` (`owner`,`listKey`,`fetchedAt`,`failedAt`,`failure`,`endReached`,`bottomCursor`) VALUES (?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        bindRow(statement, entity)
    }

    companion object {
        /** Binds every column of the row in the table's column order, from index 1. */
        @JvmStatic
        fun bindRow(statement: SQLiteStatement, entity: Any) {
            // This dispatches on the entity's type, not on kind; a CacheRecord binds four columns
            // and the other two row types seven, matching their queries only when kind agrees.
            when (entity) {
                is CacheRecord -> {
                    statement.bindLong(1, entity.owner)
                    statement.bindText(2, entity.key)
                    statement.bindText(3, entity.data)
                    statement.bindLong(4, entity.savedAt)
                }
                is StoredListItem -> {
                    statement.bindLong(1, entity.owner)
                    statement.bindText(2, entity.listKey)
                    statement.bindLong(3, entity.position)
                    statement.bindText(4, entity.kind)
                    bindTextOrNull(statement, 5, entity.itemId)
                    bindTextOrNull(statement, 6, entity.cursor)
                    statement.bindLong(7, entity.date)
                }
                else -> {
                    // Anything that is neither a CacheRecord nor a StoredListItem is cast here, so
                    // any other type throws ClassCastException.
                    val row = entity as StoredListStateRow
                    statement.bindLong(1, row.owner)
                    statement.bindText(2, row.listKey)
                    // A null time binds SQL NULL; a present one binds as a long.
                    row.refreshedAt?.let { statement.bindLong(3, it) } ?: statement.bindNull(3)
                    row.failedAt?.let { statement.bindLong(4, it) } ?: statement.bindNull(4)
                    bindTextOrNull(statement, 5, row.failureKey)
                    // SQLite has no boolean type, so reachedEnd is stored as 1 or 0.
                    statement.bindLong(6, if (row.reachedEnd) 1 else 0)
                    bindTextOrNull(statement, 7, row.nextCursor)
                }
            }
        }

        /**
         * Binds SQL NULL for a null string and the text otherwise.
         */
        private fun bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
            if (value == null) statement.bindNull(index) else statement.bindText(index, value)
        }
    }
}
