package unnamed

import java.io.Serializable

class QueueStatsCoroutine(
    private val stats: MisskeyStatsApi
) {
    /**
     * Returns whatever the stats API gives, possibly null; nothing is cached.
     */
    suspend operator fun invoke(): List<QueueStats> = stats.fetchQueueStats()
}
