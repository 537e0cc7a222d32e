package unnamed

/**
 * The `health` task of [MisskeyAdminDashboards] while the dashboard loads:
 * it returns the result of loading the server health.
 */
internal class MisskeyAdminDashboardsHealthTask(
    private val dashboards: MisskeyStatsApi
) {
    /**
     * Any exception from loadHealth propagates unchanged to the caller.
     */
    suspend operator fun invoke(): Any? = dashboards.fetchServerInfo()
}
