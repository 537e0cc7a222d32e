package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/** StoredTimelineCache's name for Room's performSuspending: runs [block] on a connection of [db]. */
object DbCalls {
    suspend fun <R> perform(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performSuspending(db, isReadOnly, inTransaction, block)
}

/** Splits ids for IN lists, as chunkedForQuery does. */
object SqlBatches {
    fun <T> chunk(items: Iterable<T>): List<List<T>> = items.toList().chunkedForQuery()
}

/** Room's placeholder list ("?,?,?"). */
object SqlText {
    fun appendPlaceholders(builder: StringBuilder, count: Int) = androidx.room.util.appendPlaceholders(builder, count)
}

/** Helpers the timeline cache calls out of line. */
object Outlined {
    /** Ends [builder], which ends in "IN (", with a placeholder for each of [items] and [close]. */
    fun finishInClause(close: String, builder: StringBuilder, items: Collection<*>): String {
        SqlText.appendPlaceholders(builder, items.size)
        return builder.append(close).toString()
    }

    /** Whether [accounts] still holds the account (the cache writes nothing for an account that is gone). */
    fun hasAccount(accountId: Long, accounts: (Long) -> Boolean): Any = accounts(accountId)
}
