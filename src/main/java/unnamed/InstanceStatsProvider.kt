package unnamed

import java.util.Date

/**
 * The GoToSocial admin dashboard. GoToSocial's admin API serves no measures (and the first commit
 * names no loader for it), so its dashboard holds none: the screen shows its empty message.
 */
class InstanceStatsProvider(val api: AdminApi) : DashboardService {
    override suspend fun loadDashboard(start: Date, end: Date): DashboardData = DashboardData(emptyList())

    override fun isPeriodic(): Boolean = false
}
