package unnamed

/**
 * A server's dashboard for a period: its measures. (The breakdowns, health and job queues that the
 * Mastodon and Misskey loaders add come with those loaders.)
 */
data class DashboardData(@JvmField val metrics: List<AdminMetric>)
