package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.google.gson.JsonObject

class PleromaDashboardsLoader(
    private val binding: ServiceBinding2
) {
    suspend fun load(scope: CoroutineScope): DashboardData {
        val visibilityJob = scope.async(
            block = PleromaStatisticsCoroutine(binding)
        )

        // The visibility job started above runs while these stats load and is awaited only after
        // they are parsed, so the two requests overlap.
        val stats = ServiceBinding2.getInstance(binding)
            .getCachedOrRefresh(forceRefresh = true)
        // A missing or non-object "stats" or "pleroma" key leaves its metrics null, and
        // listOfNotNull drops them.
        val statsUsage = (stats.get("stats") as? JsonObject)?.asJsonObject
        val pleroma = (stats.get("pleroma") as? JsonObject)?.asJsonObject
        val statsPleroma = (pleroma?.get("stats") as? JsonObject)?.asJsonObject
        val statusesVisibility = visibilityJob.await()

        val usersMetric = ServiceBinding2.parseTimestamp(
            metric = MetricKind.USERS,
            jsonValue = statsUsage?.get("user_count")
        )
        val activeUsersMetric = ServiceBinding2.parseTimestamp(
            metric = MetricKind.ACTIVE_USERS,
            jsonValue = statsPleroma?.get("mau")
        )
        val postsMetric = ServiceBinding2.parseTimestamp(
            metric = MetricKind.POSTS,
            jsonValue = statsUsage?.get("status_count")
        )
        val instancesMetric = ServiceBinding2.parseTimestamp(
            metric = MetricKind.INSTANCES,
            jsonValue = statsUsage?.get("domain_count")
        )
        val remoteUsers = ServiceBinding2.parseTimestamp(
            metric = MetricKind.REMOTE_USERS,
            jsonValue = statsUsage?.get("remote_user_count")
        )

        // With no visibility result the four post metrics are left out, but a missing count inside
        // an existing result shows as 0.
        val publicPostsMetric = statusesVisibility?.let {
            AdminMetric(
                metric = MetricKind.PUBLIC_POSTS,
                value = it.public ?: 0L
            )
        }
        val unlistedPostsMetric = statusesVisibility?.let {
            AdminMetric(
                metric = MetricKind.UNLISTED_POSTS,
                value = it.unlisted ?: 0L
            )
        }
        val privatePostsMetric = statusesVisibility?.let {
            AdminMetric(
                metric = MetricKind.PRIVATE_POSTS,
                value = it.private ?: 0L
            )
        }
        val directPostsMetric = statusesVisibility?.let {
            AdminMetric(
                metric = MetricKind.DIRECT_POSTS,
                value = it.direct ?: 0L
            )
        }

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
