/*
 * A suspending function object whose only work is returning the stats API's queue statistics
 * unchanged.
 */
package unnamed

import kotlin.coroutines.Continuation

class QueueStatsCoroutine(
    private val stats: MisskeyStatsApi,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend () -> List<QueueStats> {
    override suspend operator fun invoke(): List<QueueStats> = stats.fetchQueueStats()
}
