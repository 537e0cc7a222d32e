package unnamed

import com.google.gson.JsonObject
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class MisskeyAdminDashboardsLoad(
    private val end: Date,
    private val start: Date,
    private val owner: MisskeyStatsApi
) {

    /**
     * All eight requests start before any is awaited, so they run concurrently. A Deferred can be
     * awaited more than once, so the new-user and post history is fetched once and reused by
     * several metrics.
     */
    suspend fun load(scope: CoroutineScope): DashboardData {
        // Floors epoch milliseconds to the start of the UTC day, e.g. 129600000 (1.5 days) becomes
        // 86400000.
        val endOfDay = end.time - end.time % 86400000
        val startOfDay = start.time - start.time % 86400000
        // Inclusive day count clamped to 1..250. The same day gives 1, three days apart gives 4,
        // and an end before the start gives 1.
        val days = ((endOfDay - startOfDay) / 86400000).toInt().plus(1).coerceIn(1, 250)
        // History endpoints are asked for twice as many points as days, e.g. 30 days requests 60.
        val highResLimit = days.times(2)

        // Launch async calls for running in parallel
        // The posts and queues go through AdminNotesLoadCoroutine and AdminDashboardQueuesCoroutine; the
        // calls of LoadUsersCoroutine2, DashboardActiveContinuation, LoadStatsCoroutine, AdminHealthContinuation,
        // MisskeyServerListLoader and MisskeyDashboardSpaceLoader (those frames are out) are written out, each an
        // API error's null, as runSafely gives it.
        val newUsersPp = scope.async { owner.runSafely { owner.fetchChart("users", end, highResLimit) } }

        val postsPp = scope.async(block = AdminNotesLoadCoroutine(owner, end, highResLimit, null) as suspend CoroutineScope.() -> JsonObject?)

        val activeUsersPp = scope.async { owner.runSafely { owner.fetchChart("active-users", end, highResLimit) } }

        val statsPp = scope.async { owner.runSafely { owner.calls.callApi<InstanceStats>("stats") } }

        val healthPp = scope.async { owner.runSafely { owner.fetchServerInfo() } }

        val queuesPp = scope.async { AdminDashboardQueuesCoroutine(owner).load() as List<QueueStats> }

        val speedPp = scope.async { owner.runSafely { owner.fetchInstances() } }

        val spacePp = scope.async { owner.runSafely { owner.fetchSpaceUsage() } }

        // Wait for stats first
        val stats = statsPp.await()
        // Uses the same end and day count as the history requests, so the buckets cover the span
        // that was fetched.
        val buckets = MisskeyStatsApi.DailyBuckets(end, days)

        // Extract series from history response for metrics that use history

        val metrics = listOf(
            // 1. New Users (local)
            buckets.buildTotals(
                kind = MetricKind.NEW_USERS,
                history = newUsersPp.await()?.let { resp -> MisskeyStatsApi.extractSeries(resp, "local", "inc") }
            ),

            // 2. Active Users
            buckets.buildSeries(
                kind = MetricKind.ACTIVE_USERS,
                history = activeUsersPp.await()?.let { resp -> MisskeyStatsApi.extractSeries(resp, "read") }
            ),

            // 3. Users - SUMMARY + history
            buckets.buildSummary(
                kind = MetricKind.USERS,
                summaryTotal = stats?.originalUsersCount,
                history = newUsersPp.await()?.let{ resp -> MisskeyStatsApi.extractSeries(resp, "local", "total")}
            ),

            // 4. Posts (local) - SUMMARY + history
            buckets.buildSummary(
                kind = MetricKind.POSTS,
                summaryTotal = stats?.originalNotesCount,
                history = postsPp.await()?.let{ resp -> MisskeyStatsApi.extractSeries(resp, "local", "total")}
            ),

            // 5. Remote Users - SUMMARY + history
            // Uses users_count - original_users_count to get remote-only
            buckets.buildSummary(
                kind = MetricKind.REMOTE_USERS,
                summaryTotal = stats?.usersCount?.let { u ->
                    stats?.originalUsersCount?.let { o -> (u - o).coerceAtLeast(0) }
                },
                history = newUsersPp.await()?.let{ resp -> MisskeyStatsApi.extractSeries(resp, "remote", "total")}
            ),

            // 6. Remote Posts - SUMMARY + history
            // Uses notes_count - original_notes_count to get remote-only
            buckets.buildSummary(
                kind = MetricKind.REMOTE_POSTS,
                summaryTotal = stats?.notesCount?.let { n ->
                    stats?.originalNotesCount?.let { o -> (n - o).coerceAtLeast(0L) }
                },
                history = postsPp.await()?.let{ resp -> MisskeyStatsApi.extractSeries(resp, "remote", "total")}
            ),

            // 7. Instances - summary only
            stats?.instances?.let { AdminMetric(MetricKind.INSTANCES, it, null, ValueUnit.COUNT, emptyList<DataPoint>()) },

            // 8. Media storage - summary only
            stats?.driveUsageLocal?.let { AdminMetric(MetricKind.MEDIA_STORAGE, it, null, ValueUnit.BYTES, emptyList<DataPoint>()) }

        ).filterNotNull()

        // Breakdowns
        val breakdowns = listOfNotNull(
            speedPp.await(),
            spacePp.await()
        )

        val health = healthPp.await()
        val queues = queuesPp.await()
        return DashboardData(metrics, breakdowns, health, queues)
    }
}
