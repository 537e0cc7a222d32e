package unnamed

/**
 * A server's dashboard for a period: its measures, its breakdowns (languages, servers, sources,
 * software, space usage), its resources and its job queues, where the server reports them.
 */
data class DashboardData(
    @JvmField val metrics: List<AdminMetric>,
    @JvmField val breakdowns: List<BreakdownData> = emptyList(),
    @JvmField val health: ServerHealth? = null,
    @JvmField val queues: List<QueueStats> = emptyList(),
)
