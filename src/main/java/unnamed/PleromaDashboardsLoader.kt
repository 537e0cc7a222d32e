/*
 * Builds dashboard metrics from two sources: the cached or refreshed instance statistics JSON, and
 * per-visibility post counts fetched concurrently. The visibility counts start first in the
 * caller's scope, so they load while the statistics are read, and they are awaited before any
 * metric is built. Count metrics come from ServiceBinding2.parseTimestamp on single JSON fields.
 * Visibility metrics are built directly, and only when the counts arrived.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.google.gson.JsonObject

class PleromaDashboardsLoader(
    private val binding: ServiceBinding2
) {
    suspend fun load(scope: CoroutineScope): DashboardData {
        // Started before the statistics call so both requests overlap. PleromaStatisticsCoroutine
        // is cast to the async block type, and its result may be null.
        val visibilityJob = scope.async(
            block = PleromaStatisticsCoroutine(binding, null) as suspend CoroutineScope.() -> PleromaVisibilityCounts?
        )

        val stats = ServiceBinding2.getInstance(binding)
            .getCachedOrRefresh(true)
        // The safe casts give null when a key is missing or isn't an object. Each later get then
        // yields null, and that null is passed to parseTimestamp.
        val statsUsage = (stats.get("stats") as? JsonObject)?.asJsonObject
        val pleroma = (stats.get("pleroma") as? JsonObject)?.asJsonObject
        // mau sits one level deeper, under pleroma.stats, while the other counts are read from the
        // top-level stats object.
        val statsPleroma = (pleroma?.get("stats") as? JsonObject)?.asJsonObject
        val statusesVisibility = visibilityJob.await()

        val usersMetric = ServiceBinding2.parseTimestamp(
            MetricKind.USERS,
            statsUsage?.get("user_count")
        )
        val activeUsersMetric = ServiceBinding2.parseTimestamp(
            MetricKind.ACTIVE_USERS,
            statsPleroma?.get("mau")
        )
        val postsMetric = ServiceBinding2.parseTimestamp(
            MetricKind.POSTS,
            statsUsage?.get("status_count")
        )
        val instancesMetric = ServiceBinding2.parseTimestamp(
            MetricKind.INSTANCES,
            statsUsage?.get("domain_count")
        )
        val remoteUsers = ServiceBinding2.parseTimestamp(
            MetricKind.REMOTE_USERS,
            statsUsage?.get("remote_user_count")
        )

        // Each count defaults to 0 when its own field is null. If the whole visibility result is
        // null, all four visibility metrics are null and left out of the dashboard.
        val publicPostsMetric = statusesVisibility?.let {
            AdminMetric(
                MetricKind.PUBLIC_POSTS,
                it.public ?: 0L, null, null, 28
            )
        }
        val unlistedPostsMetric = statusesVisibility?.let {
            AdminMetric(
                MetricKind.UNLISTED_POSTS,
                it.unlisted ?: 0L, null, null, 28
            )
        }
        val privatePostsMetric = statusesVisibility?.let {
            AdminMetric(
                MetricKind.PRIVATE_POSTS,
                it.private ?: 0L, null, null, 28
            )
        }
        val directPostsMetric = statusesVisibility?.let {
            AdminMetric(
                MetricKind.DIRECT_POSTS,
                it.direct ?: 0L, null, null, 28
            )
        }

        // listOfNotNull keeps this order and drops every null metric, whether it came from
        // parseTimestamp or from a visibility let.
        return DashboardData(
            metrics = listOfNotNull(
                usersMetric,
                activeUsersMetric,
                postsMetric,
                instancesMetric,
                remoteUsers,
                publicPostsMetric,
                unlistedPostsMetric,
                privatePostsMetric,
                directPostsMetric
            )
        )
    }
}
