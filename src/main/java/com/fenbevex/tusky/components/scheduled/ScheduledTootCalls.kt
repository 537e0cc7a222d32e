package com.fenbevex.tusky.components.scheduled

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.ScheduledStatus

/**
 * The scheduled-posts screen's server calls, while ScheduledViewModel (its paging cache, snapshot
 * store and settings source) is out: the account's scheduled statuses, paged by the last id as its
 * loadAllPages pages them, and the delete. Each hands its result (null or false on failure) back.
 */
object ScheduledTootCalls {
    @JvmStatic
    fun load(scope: CoroutineScope, api: ApiService, done: (List<ScheduledStatus>?) -> Unit): Job = scope.launch {
        done(orNull {
            val scheduled = LinkedHashMap<String, ScheduledStatus>()
            var page = api.scheduledStatuses(40, null)
            while (true) {
                val added = page.filter { scheduled.putIfAbsent(it.id, it) == null }
                if (added.isEmpty()) break
                page = api.scheduledStatuses(40, added.last().id)
            }
            scheduled.values.toList()
        })
    }

    @JvmStatic
    fun delete(scope: CoroutineScope, api: ApiService, status: ScheduledStatus, done: (Boolean) -> Unit): Job = scope.launch {
        done(orNull { api.deleteScheduledStatus(status.id).isSuccessful } == true)
    }

    /** The block's value, or null when it fails (a cancellation goes on). */
    private inline fun <T> orNull(block: () -> T): T? = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
