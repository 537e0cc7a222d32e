/*
 * Builds dashboard data for a date range by starting three concurrent requests in the caller's
 * coroutine scope and combining their results. Trend metrics are paired by key with values from
 * the before-range loader, then sorted by ordinal. Active-user results become breakdowns sorted by
 * ordinal.
 */
package unnamed

import com.google.gson.JsonObject
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class MastodonDashboardLoader(
    private val start: Date,
    private val end: Date,
    private val dashboard: MastodonAdminDashboard
) {
    suspend fun load(scope: CoroutineScope): DashboardData {
        // Normalise the range so that the earlier date always comes first
        val range = if(start.after(end)) Pair(end, start) else Pair(start, end)
        // The trends and active-user requests share these query parameters, while the before-range
        // loader receives the raw dates instead.
        val queryParams = JsonObject().apply {
            addProperty("start_at", ApiMapper.formatDate(range.first))
            addProperty("end_at", ApiMapper.formatDate(range.second))
        }

        val trends = scope.async {
            FetchTrendsLambda(queryParams, dashboard)()
        }
        val preTrends = scope.async {
            DashboardBeforeRangeLoader(dashboard, range.first, range.second)(this)
        }
        val active = scope.async {
            FetchActiveUsersLambda(queryParams, dashboard)()
        }

        val preTrendsResolved = preTrends.await()
        val trendsResolved = trends.await()

        val data = trendsResolved.mapNotNull {
            // If a key is missing from the before-range results, this yields null, and
            // createDomainMetric receives that null.
            val pre = preTrendsResolved[it.key]
            MastodonAdminDashboard.createDomainMetric(it, pre)
        }.sortedWith(OrdinalComparator<AdminMetric>())

        val activeData = active.await().mapNotNull {
            MastodonAdminDashboard.createBreakdown(it)
        }.sortedWith(BreakdownOrdinalComparator<BreakdownData>())

        return DashboardData(
            metrics = data,
            breakdowns = activeData
        )
    }
}
