/*
 * Prunes the local cache at most once a day: scheduleCleanup stamps the run time in preferences
 * and launches purgeStaleEntries. That purge drops accounts and notifications that clock rejects,
 * refreshes each timeline through refreshRange, then deletes rows older than the retention window.
 * An AtomicBoolean stops a second purge from starting while one runs.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

class CacheRefreshManager(
    private val repository: CacheRepository,
    private val scope: CoroutineScope,
    private val clock: Function1<Long, Boolean>
) {
    /**
     * While null, scheduleCleanup returns at once and schedules nothing.
     */
    @Volatile
    var prefs: PreferencesHolder? = null
    /**
     * Set before a purge is launched and cleared in its finally block, even when the purge throws.
     */
    private val cleanupRunning = AtomicBoolean(false)

    /** The cache this manager cleans (SequentialSyncCoroutine's range steps run on its cacheDao). */
    val database: CacheRepository get() = repository

    suspend fun purgeStaleEntries(timestamp: Long, cutoff: Long) {
        val statusDao = repository.statusDao
        val notificationDao = repository.notificationDao
        val accountDao = repository.accountDao
        // Called as (retention, now), so window is an absolute time: now 10,000 minus retention
        // 3,000 gives 7,000.
        val window = cutoff - timestamp
        for (id in accountDao.ids()) {
            if (!clock(id)) {
                withContext(repository.dbContext) { repository.removeAccount(id) }
            }
        }
        for (id in notificationDao.ids()) {
            if (!clock(id)) {
                notificationDao.deleteStale(id)
            }
        }
        // Each timeline is refreshed in its own transaction before the age-based deletes below
        // run.
        for (timeline in repository.statusSync.timelines()) {
            repository.withTransaction { refreshRange(timeline.accountId, timeline.key, window) }
        }
        for (id in accountDao.ids()) {
            repository.withTransaction { statusDao.deleteForAccount(id, window) }
        }
        notificationDao.deleteOlderThan(window)
        // one day in milliseconds
        accountDao.deleteOlderThan(cutoff - 86_400_000L)
        statusDao.deleteOlderThan(window)
        statusDao.deleteDetachedOlderThan(window)
        statusDao.deleteOrphansOlderThan(window)
    }

    fun scheduleCleanup() {
        val holder = prefs ?: return
        val now = repository.timeSource.now()
        val last = now - holder.prefs.getLong("storeLastCleanup", 0L)
        // at most once a day, unless the stored time lies in the future
        if (0L <= last && last < 86_400_000L) return
        if (!cleanupRunning.compareAndSet(false, true)) return
        // The time is saved before the purge starts, so a failed purge is not retried until a day
        // has passed.
        val editor = holder.prefs.edit()
        editor.putLong("storeLastCleanup", now)
        editor.apply()
        scope.launch {
            try {
                purgeStaleEntries(holder.cacheRetention, now)
            } finally {
                cleanupRunning.set(false)
            }
        }
    }

    suspend fun refreshRange(timestamp: Long, limit: String, after: Long) {
        val items = repository.statusSync.load(timestamp, limit)
        // This is the first entry with a cursor dated before after; with none, nothing here is old
        // enough and nothing changes.
        val db = items.indexOfFirst { it.cursor != null && it.date < after }
        if (db == -1) return
        var start = db
        // step back to the nearest entry that has both a cursor and an item id
        while (start > 0) {
            val entry = items[start - 1]
            if (entry.cursor != null && entry.itemId != null) break
            start--
        }
        for (batch in splitIntoBatches(items.subList(start, items.size).map { it.position })) {
            repository.statusSync.refresh(timestamp, limit, batch)
        }
        val marker = repository.statusSync.finish(timestamp, limit)
            ?: StoredListStateRow(timestamp, limit, null, null, null, false, null)
        // Example: the first old entry is at 3, items[2] lacks an item id and items[1] has both,
        // so start is 2 and items[1].itemId becomes nextCursor; when start is 0 the cursor is
        // null.
        val kept = items.getOrNull(start - 1)
        repository.statusSync.save(marker.copy(reachedEnd = false, nextCursor = kept?.itemId))
    }
}
