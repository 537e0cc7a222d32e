/*
 * Gives Room the UPDATE statement and its bindings for three row tables, with kind choosing the
 * table. createQuery picks the SQL. bind first calls StoredRowInsertAdapter.bindRow, then binds
 * the key columns into the WHERE placeholders that follow the SET list.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/**
 * The update half of the snapshot DAO's (RoomTransactionRunner's) upserts, by primary key; [kind]
 * 8 StoredSnapshot, 9 StoredListItem, 10 StoredListState (as StoredRowInsertAdapter 14, 15, 16).
 */
class KeyMapper(private val kind: Byte) : EntityDeleteOrUpdateAdapter<Any>() {

    /**
     * Any kind other than 8 or 9 gets the StoredListState statement.
     */
    override fun createQuery(): String = when (kind.toInt()) {
        8 -> "UPDATE `StoredSnapshot` SET `owner` = ?,`key` = ?,`json` = ?,`fetchedAt` = ? WHERE `owner` = ? AND `key` = ?"
        9 -> "UPDATE `StoredListItem` SET `owner` = ?,`listKey` = ?,`position` = ?,`kind` = ?,`itemId` = ?,`cursor` = ?,`date` = ? WHERE `owner` = ? AND `listKey` = ? AND `position` = ?"
        else -> "UPDATE `StoredListState` SET `owner` = ?,`listKey` = ?,`fetchedAt` = ?,`failedAt` = ?,`failure` = ?,`endReached` = ?,`bottomCursor` = ? WHERE `owner` = ? AND `listKey` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        StoredRowInsertAdapter.bindRow(statement, entity)
        // The WHERE indexes follow the SET count: four SET columns put the keys at 5 and 6, and
        // seven put them at 8 onward.
        when (entity) {
            is CacheRecord -> {
                statement.bindLong(5, entity.owner)
                statement.bindText(6, entity.key)
            }
            is StoredListItem -> {
                statement.bindLong(8, entity.owner)
                statement.bindText(9, entity.listKey)
                statement.bindLong(10, entity.position)
            }
            else -> {
                // Any other entity is cast here, so a row of an unexpected type fails with
                // ClassCastException.
                val row = entity as StoredListStateRow
                statement.bindLong(8, row.owner)
                statement.bindText(9, row.listKey)
            }
        }
    }
}
