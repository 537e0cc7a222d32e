package unnamed

import java.util.Date

/**
 * The dashboard area of an admin backend: the server's measures over a period. Its implementers
 * name their members differently (Pleroma's `loadDashboard`/`isPeriodic`, Misskey's
 * `fetchRange`/`isAvailable`); these are the Pleroma and Mastodon names.
 */
interface DashboardService {
    /** The dashboard for [start]..[end]. */
    suspend fun loadDashboard(start: Date, end: Date): DashboardData

    /** Whether the measures cover the asked period (else they are the server's totals, whatever the period). */
    fun isPeriodic(): Boolean
}
