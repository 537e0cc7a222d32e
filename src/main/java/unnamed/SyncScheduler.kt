/*
 * Schedules outbox sync work for the earliest retry time among outbox entries whose fetch fails.
 * collectMinDelay holds a mutex so that scans never overlap, calls fetch for each stored entry and
 * keeps the smallest retryAt, counting failures that are not retryable as 0. enqueueSync appends
 * or replaces work only when that time lies in the future. rescheduleSync keeps any existing work
 * and clamps past times to zero.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SyncScheduler(
    private val database: OutboxDao,
    private val clientLazy: LazyViewModel,
    private val workScheduler: WorkScheduler,
    private val scope: CoroutineScope,
) {

    private val clientProvider: () -> Long = { System.currentTimeMillis() }

    private val mutex = Mutex()

    suspend fun enqueueSync(): Boolean {
        // When no entry fails, there is nothing to wait for, so this returns true without
        // scheduling.
        val minDelay = collectMinDelay() ?: return true

        val now = clientProvider()
        val remainingMs = minDelay - now

        // A retry time that has already passed returns false and schedules nothing.
        return if (remainingMs <= 0) {
            false
        } else {
            workScheduler.schedule(remainingMs, UniqueWorkPolicy.APPEND_OR_REPLACE)
            true
        }
    }

    suspend fun rescheduleSync() {
        try {
            if (database.loadAll().isEmpty()) return
            val minDelay = collectMinDelay() ?: return
            val now = clientProvider()
            val remainingMs = minDelay - now

            workScheduler.schedule(if (remainingMs < 0) 0L else remainingMs, UniqueWorkPolicy.KEEP)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // errors other than cancellation are ignored
        }
    }

    // Earliest retry time among the failed fetches, or null when none failed
    suspend fun collectMinDelay(): Long? = mutex.withLock {
        var minTimestamp: Long? = null
        for (entry in database.loadAll()) {
            val result = (clientLazy.value as FetchService).fetch(entry.id, true, null) { }
            if (result is FetchFailure) {
                val time = (result.error as? RetryableException)?.retryAt ?: 0L
                minTimestamp = if (minTimestamp == null) time else min(minTimestamp, time)
            }
        }
        minTimestamp
    }
}
