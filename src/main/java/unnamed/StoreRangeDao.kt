package unnamed

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.fenbevex.tusky.db.AppDatabase
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * The cache's rows fetched in a time range, dropped one table at a time (SequentialSyncCoroutine):
 * each step deletes the rows whose fetch time lies at or after [from] and before [until], and gives
 * how many it deleted.
 */
class StoreRangeDao(private val database: AppDatabase) {
    suspend fun cleanup(from: Long, until: Long): Int =
        delete("DELETE FROM StoredStatus WHERE fetchedAt >= ? AND fetchedAt < ?", from, until)

    /** Pages fetched in the range lose their state, so they load again from the top. */
    suspend fun refresh(from: Long, until: Long): Int =
        delete("DELETE FROM StoredListState WHERE fetchedAt >= ? AND fetchedAt < ?", from, until)

    suspend fun purge(from: Long, until: Long): Int =
        delete("DELETE FROM StoredNotification WHERE fetchedAt >= ? AND fetchedAt < ?", from, until)

    suspend fun prune(from: Long, until: Long): Int =
        delete("DELETE FROM StoredRelationship WHERE fetchedAt >= ? AND fetchedAt < ?", from, until)

    suspend fun trim(from: Long, until: Long): Int =
        delete("DELETE FROM StoredContext WHERE fetchedAt >= ? AND fetchedAt < ?", from, until)

    suspend fun compact(from: Long, until: Long): Int =
        delete("DELETE FROM StoredSnapshot WHERE fetchedAt >= ? AND fetchedAt < ?", from, until)

    private suspend fun delete(sql: String, from: Long, until: Long): Int =
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            connection.prepare(sql).use {
                it.bindLong(1, from)
                it.bindLong(2, until)
                it.step()
            }
            ThemeUtils.countChanges(connection)
        }
}

/** The account's stored statuses of [ids] (those stored), in the order of [ids]. */
suspend fun StoredTimelineCache.loadStatusBatch(accountId: Long, ids: List<*>): List<Status> {
    val keys = ids.map { it as String }
    val found = database.statusesById(accountId, keys)
    return keys.mapNotNull { found[it] }
}

/** Sends each value of the flow it collects into [channel] (kind 3: the rows of an account's chats). */
class ChatFlowCollector(private val channel: ProducerScope<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        channel.send(value)
    }
}
