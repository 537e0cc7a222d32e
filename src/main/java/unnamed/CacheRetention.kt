package unnamed

import android.content.SharedPreferences
import androidx.room.util.performSuspending
import androidx.room.withTransaction
import java.util.concurrent.TimeUnit

// What CacheRefreshManager's daily purge of the stored posts reaches (written from its calls): the
// retention the cache page sets, the owners with something stored, and the deletes by age.

/** The app's preferences as the purge reads them: how long stored timelines are kept. */
class PreferencesHolder(val prefs: SharedPreferences) {
    /** The cache page's "timelineCacheDays" (14 unless one of its choices is set), in milliseconds. */
    val cacheRetention: Long
        get() = TimeUnit.DAYS.toMillis(ImageViewModel.readIntPref(prefs, "timelineCacheDays", CacheSizes.TIMELINE_RETENTION_DAYS, 14).toLong())
}

/** A stored list (its owner and key), which the purge trims. */
class StoredListKey(val accountId: Long, val key: String)

private val OWNED_TABLES = listOf(
    "StoredStatus", "StoredAccount", "StoredRelationship", "StoredNotification", "StoredConversation", "StoredContext",
    "StoredListItem", "StoredListState", "StoredSnapshot", "StoredTranslation", "StoredTombstone",
)

/** The owners (accounts) with anything stored. */
suspend fun DispatcherContext.ids(): List<Long> = performSuspending(db, true, false) { connection ->
    connection.prepare(OWNED_TABLES.joinToString(" UNION ") { "SELECT owner FROM $it" }).use {
        val owners = ArrayList<Long>()
        while (it.step()) owners.add(it.getLong(0))
        owners
    }
}

/** The owners with queued actions. */
suspend fun SyncStore.ids(): List<Long> = accountIdsWithPendingActions()

/** Drops the queued actions of an owner that is gone. */
suspend fun SyncStore.deleteStale(owner: Long) = deleteForAccount(owner)

/** Drops the queued actions made before [time]. */
suspend fun SyncStore.deleteOlderThan(time: Long) = deleteWhere(db, "DELETE FROM PendingAction WHERE createdAt < ?", time)

/** Drops the stored pages' states whose last failure is older than [time] (they may be fetched again). */
suspend fun DispatcherContext.deleteOlderThan(time: Long) =
    deleteWhere(db, "UPDATE StoredListState SET failedAt = NULL, failure = NULL WHERE failedAt < ?", time)

/** Everything stored for [owner] (an account that is gone). */
suspend fun CacheRepository.removeAccount(owner: Long) {
    performSuspending(database, false, true) { connection ->
        for (table in OWNED_TABLES) {
            connection.prepare("DELETE FROM $table WHERE owner = ?").use {
                it.bindLong(1, owner)
                it.step()
            }
        }
    }
}

/** Runs [block] in one transaction of the cache's database. */
suspend fun <R> CacheRepository.withTransaction(block: suspend () -> R): R = database.withTransaction(block)

/** The cache's wall clock. */
val CacheRepository.timeSource: Clock get() = dispatcherHelper

/** Every stored list. */
suspend fun StoredTimelineCache.timelines(): List<StoredListKey> = performSuspending(database.database, true, false) { connection ->
    connection.prepare("SELECT owner, listKey FROM StoredListState UNION SELECT owner, listKey FROM StoredListItem").use {
        val keys = ArrayList<StoredListKey>()
        while (it.step()) keys.add(StoredListKey(it.getLong(0), it.getText(1)))
        keys
    }
}

/** The list's rows, newest first. */
suspend fun StoredTimelineCache.load(owner: Long, key: String): List<StoredListItem> = database.accountDao.getItems(owner, key)

/** Deletes the list's rows at [positions]. */
suspend fun StoredTimelineCache.refresh(owner: Long, key: String, positions: List<Long>) =
    database.accountDao.deleteItems(owner, key, positions)

/** The list's state, or null when it has none. */
suspend fun StoredTimelineCache.finish(owner: Long, key: String): StoredListStateRow? = database.accountDao.getState(owner, key)

suspend fun StoredTimelineCache.save(state: StoredListStateRow) = database.accountDao.upsertState(state)

/** The statuses of [owner] last fetched before [time] that no stored list shows. */
suspend fun AppDatabase2.deleteForAccount(owner: Long, time: Long) {
    performSuspending(db, false, true) { connection ->
        connection.prepare(
            "DELETE FROM StoredStatus WHERE owner = ? AND fetchedAt < ? AND id NOT IN " +
                "(SELECT itemId FROM StoredListItem WHERE owner = ? AND itemId IS NOT NULL)"
        ).use {
            it.bindLong(1, owner)
            it.bindLong(2, time)
            it.bindLong(3, owner)
            it.step()
        }
    }
}

/** The translations and link previews fetched before [time]. */
suspend fun AppDatabase2.deleteOlderThan(time: Long) {
    deleteWhere(db, "DELETE FROM StoredTranslation WHERE fetchedAt < ?", time)
    deleteWhere(db, "DELETE FROM StoredLinkPreview WHERE fetchedAt < ?", time)
}

/** The snapshots fetched before [time], but those kept ("kept:" keys). */
suspend fun AppDatabase2.deleteDetachedOlderThan(time: Long) =
    deleteWhere(db, "DELETE FROM StoredSnapshot WHERE fetchedAt < ? AND substr(`key`, 1, length('kept:')) != 'kept:'", time)

/** The tombstones older than [time]: what they hid is gone from the store by then. */
suspend fun AppDatabase2.deleteOrphansOlderThan(time: Long) = deleteWhere(db, "DELETE FROM StoredTombstone WHERE deletedAt < ?", time)

/** Positions in groups small enough for one statement's `IN (...)`. */
fun splitIntoBatches(positions: List<Long>): List<List<Long>> = positions.chunkedForQuery()

private suspend fun deleteWhere(db: AccountRepository2, sql: String, time: Long) {
    performSuspending(db, false, true) { connection ->
        connection.prepare(sql).use {
            it.bindLong(1, time)
            it.step()
        }
    }
}
