package unnamed

import androidx.room.util.performSuspending

/**
 * AppDatabase's list DAO (listDao()): the cached pages, a StoredListItem row for each listed item or
 * gap (its position the row's id, position 0 the newest) and a StoredListState row for each page.
 * StoredTimelineCache reads and writes the pages through it (CacheRepository's accountDao).
 */
class DispatcherContext(@JvmField val db: AccountRepository2) {

    /** The owner's state row of the page [listKey], or null when the page was never stored. */
    suspend fun getState(owner: Long, listKey: String): StoredListStateRow? = performSuspending(db, true, false) { connection ->
        connection.prepare("SELECT fetchedAt, failedAt, failure, endReached, bottomCursor FROM StoredListState WHERE owner = ? AND listKey = ?").use {
            it.bindLong(1, owner)
            it.bindText(2, listKey)
            if (!it.step()) {
                null
            } else {
                StoredListStateRow(
                    owner, listKey,
                    if (it.isNull(0)) null else it.getLong(0),
                    if (it.isNull(1)) null else it.getLong(1),
                    if (it.isNull(2)) null else it.getText(2),
                    it.getLong(3) != 0L,
                    if (it.isNull(4)) null else it.getText(4),
                )
            }
        }
    }

    suspend fun upsertState(row: StoredListStateRow) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("INSERT OR REPLACE INTO StoredListState (owner, listKey, fetchedAt, failedAt, failure, endReached, bottomCursor) VALUES (?, ?, ?, ?, ?, ?, ?)").use {
                it.bindLong(1, row.owner)
                it.bindText(2, row.listKey)
                if (row.refreshedAt == null) it.bindNull(3) else it.bindLong(3, row.refreshedAt)
                if (row.failedAt == null) it.bindNull(4) else it.bindLong(4, row.failedAt)
                if (row.failureKey == null) it.bindNull(5) else it.bindText(5, row.failureKey)
                it.bindLong(6, if (row.reachedEnd) 1L else 0L)
                if (row.nextCursor == null) it.bindNull(7) else it.bindText(7, row.nextCursor)
                it.step()
            }
        }
    }

    /** The page's rows, newest first. */
    suspend fun getItems(owner: Long, listKey: String): List<StoredListItem> = performSuspending(db, true, false) {
        it.readListItems("SELECT * FROM StoredListItem WHERE owner = ? AND listKey = ? ORDER BY position", owner, listKey)
    }

    /** Keys of the owner's pages that list one of [itemIds] of [kind] (a ContentKind's label). */
    suspend fun findKeysContaining(owner: Long, kind: String, itemIds: List<String>): List<String> = performSuspending(db, true, false) {
        it.readTexts("SELECT DISTINCT listKey FROM StoredListItem WHERE owner = ? AND kind = ? AND itemId IN (", owner, listOf(kind), itemIds)
    }

    /** Deletes the page's rows at [rowIds] (their positions). */
    suspend fun deleteItems(owner: Long, listKey: String, rowIds: List<Long>) {
        performSuspending(db, false, true) { connection ->
            val sql = rowIds.joinToString(", ", "DELETE FROM StoredListItem WHERE owner = ? AND listKey = ? AND position IN (", ")") { "?" }
            connection.prepare(sql).use {
                it.bindLong(1, owner)
                it.bindText(2, listKey)
                rowIds.forEachIndexed { index, rowId -> it.bindLong(index + 3, rowId) }
                it.step()
            }
        }
    }
}
