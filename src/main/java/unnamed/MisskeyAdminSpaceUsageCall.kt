/*
 * Wraps the stats API's space-usage fetch as a suspending call.
 */
package unnamed

private class MisskeyAdminSpaceUsageCall(private val stats: MisskeyStatsApi) : suspend () -> Any?{
    override suspend fun invoke(): Any? {
        val days: Int = MisskeyStatsApi.MAX_DAYS
        return stats.fetchSpaceUsage()
    }
}
