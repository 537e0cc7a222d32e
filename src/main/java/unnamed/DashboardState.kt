package unnamed

import java.util.Date

/**
 * What the dashboard screen shows: its [data] for [period] ([start]..[end]; [hasPeriod] where the
 * server's measures cover a period, else they are totals), whether a load ([loading]) or a pull to
 * refresh ([refreshing]) runs, and the [error] the last load failed with.
 */
data class DashboardState(
    @JvmField val period: DashboardPeriod,
    @JvmField val loading: Boolean = true,
    @JvmField val refreshing: Boolean = false,
    @JvmField val data: DashboardData? = null,
    @JvmField val error: ReportError? = null,
    @JvmField val hasPeriod: Boolean = false,
    @JvmField val start: Date? = null,
    @JvmField val end: Date? = null,
    @JvmField val actualPeriod: DashboardPeriod? = null,
)
