/*
 * Loads queue statistics through statsApi.runSafely with a QueueStatsCoroutine, and returns an
 * empty list when that call gives null.
 */
package unnamed

class AdminDashboardQueuesCoroutine(private val statsApi: MisskeyStatsApi) {
    suspend fun load(): List<Any?> {
        val i = MisskeyStatsApi.MAX_DAYS
        val list = statsApi.runSafely(QueueStatsCoroutine(statsApi, null)) as List<Any?>?
        return list ?: emptyList()
    }
}
