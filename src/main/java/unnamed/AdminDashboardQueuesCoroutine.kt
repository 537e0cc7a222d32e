package unnamed

class AdminDashboardQueuesCoroutine(private val statsApi: MisskeyAdminDashboards) {
    suspend fun load(): List<Any?> {
        val i = MisskeyAdminDashboards.MAX_DAYS
        // A null result becomes an empty list, never null.
        val list = statsApi.requestOrNull(QueueStatsCoroutine(statsApi, null)) as List<Any?>?
        return list ?: emptyList()
    }
}
