package unnamed

import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Misskey backend for the statistics dashboards: the dashboard range, server charts,
 * server info, job queues, top servers and database space usage.
 */
class MisskeyStatsApi(val calls: MisskeyAdminCalls, private val capabilities: ServerCapabilities) : DashboardService {

    /**
     * Runs the dashboard load in this call's coroutine scope, so it finishes before this call
     * returns; note that until is passed before since.
     */
    override suspend fun loadDashboard(since: Date, until: Date): DashboardData = coroutineScope { MisskeyAdminDashboardsLoad(until, since, this@MisskeyStatsApi).load(this) }

    override fun isPeriodic(): Boolean = true

    /**
     * One Misskey server stats chart from `charts/[name]`, with a daily span, [limit]
     * entries and its offset at [date].
     */
    suspend fun fetchChart(name: String, date: Date, limit: Int): JsonObject = calls.callApi(
        "charts/" + name,
        Pair("span", "day"),
        Pair("limit", limit),
        Pair("offset", date.time),
    )

    /**
     * Server health from `admin/server-info`, or null when the caller isn't allowed to
     * read it.
     */
    suspend fun fetchServerInfo(): ServerHealth? {
        return try {
            val info = calls.callApi<ServerInfo>("admin/server-info")
            ServerHealth(
                info.cpu?.model,
                info.cpu?.cores,
                info.mem?.total,
                info.mem?.used,
                info.fs?.total,
                info.fs?.used,
                info.node,
                info.psql,
            )
        } catch (e: ApiHttpException) {
            // Only a permission denial becomes null; every other HTTP error still reaches the
            // caller.
            if (e.isPermissionDenied) null else throw e
        }
    }

    /** Runs [block]; an API error is logged and yields null instead of being thrown. */
    suspend fun <T> runSafely(block: suspend () -> T): T? = try {
        block()
    } catch (e: ApiHttpException) {
        // Only ApiHttpException is caught here; any other exception still propagates.
        Logger2.error(e.message.toString())
        null
    }

    /**
     * Background-job queue levels from `admin/queue/queues` when the server supports it,
     * otherwise from `admin/queue/stats` (a map of counts per queue).
     */
    suspend fun fetchQueueStats(): List<QueueStats> = if (!capabilities.supports(Capability.ADMIN_MISSKEY_QUEUES)) {
        // Servers without the queues capability get the stats endpoint, keyed by queue name.
        calls.callApi<Map<String, Map<String, Long>>>("admin/queue/stats")
            .map { (name, counts) -> counts.toJobCounts(name) }
    } else {
        // A queue with no counts yields zero waiting, active and delayed, and null failed and
        // completed.
        calls.callApi<List<QueueState>>("admin/queue/queues")
            .map { (it.counts as Map<String, Long>?).orEmpty().toJobCounts(it.name) }
    }

    /** The top [TOP] known servers, sorted by note count. */
    suspend fun fetchInstances(): BreakdownData {
        val instances = calls.callApi<List<InstanceInfo>>(
            "federation/instances",
            Pair("sort", "+notes"),
            Pair("limit", TOP),
        )
        return BreakdownData(
            category = AdminDataCategory.SERVERS,
            entries = instances.map {
                BreakdownEntry(value = it.notesCount ?: 0, key = it.host!!, label = it.host!!)
            },
        )
    }

    /**
     * Database size from `admin/get-table-stats`, one row per table with its size; the
     * tables are summed up per functional area.
     */
    suspend fun fetchSpaceUsage(): BreakdownData {
        val tables = calls.callApi<Map<String, JsonObject>>("admin/get-table-stats")
        val buckets = mutableMapOf<String, Long>()
        for ((table, stats) in tables) {
            // Tables without a primitive size are skipped; a size that isn't a whole number makes
            // long throw.
            val size = (stats["size"] as? JsonPrimitive)?.asLong ?: continue
            // The first matching branch wins, so order matters: user_ip sits in LOGINS and is
            // checked before the user_ prefix, and user_note_pining sits in POSTS and lands in
            // posts, not accounts.
            val area = when {
                table.startsWith("__chart") || table == "retention_aggregation" -> "statistics"
                table == "drive_file" || table == "drive_folder" -> "files"
                table == "messaging_message" || table.startsWith("chat_") -> "messages"
                table in LOGINS -> "logins"
                table in MODERATION || table.startsWith("abuse_") || table.startsWith("role") -> "moderation"
                table == "instance" || table == "relay" -> "federation"
                table == "note" || table.startsWith("note_") || table in POSTS ||
                    table.startsWith("poll") || table.startsWith("clip") || table.startsWith("channel") ||
                    table.startsWith("gallery_") || table.startsWith("page") || table.startsWith("flash") ||
                    table.startsWith("promo_") -> "posts"
                table == "user" || table.startsWith("user_") || table in ACCOUNTS -> "accounts"
                else -> "other"
            }
            buckets[area] = (buckets[area] ?: 0) + size
        }
        return BreakdownData(
            category = AdminDataCategory.SPACE_USAGE,
            entries = buckets.map { (area, bytes) -> BreakdownEntry(value = bytes, key = area, label = area) }
                .sortedWith(BreakdownComparator()),
        )
    }

    companion object Helpers {
        const val MAX_DAYS = 250
        /** Number of servers listed by [fetchInstances]. */
        const val TOP = 10

        private val LOGINS = setOf("access_token", "auth_session", "app", "signin", "user_ip", "user_security_key", "sw_subscription", "password_reset_request")
        private val MODERATION = setOf("moderation_log")
        private val POSTS = setOf("hashtag", "antenna", "muted_note", "user_note_pining")
        private val ACCOUNTS = setOf("following", "follow_request", "muting", "blocking", "renote_muting", "used_username", "registry_item")

        /** A queue's job counts as a [QueueStats]; missing waiting, active and delayed counts are zero. */
        fun Map<String, Long>.toJobCounts(name: String): QueueStats = QueueStats(
            name,
            // "wait" is read when "waiting" is absent; prioritized jobs count as waiting too.
            (this["waiting"] ?: this["wait"] ?: 0) + (this["prioritized"] ?: 0),
            this["active"] ?: 0,
            this["delayed"] ?: 0,
            this["failed"],
            this["completed"],
        )

        /**
         * The series at a [path] inside a chart document, or null when the path is missing
         * or doesn't end in an array. Entries that aren't primitives count as zero.
         */
        fun extractSeries(chart: JsonObject, vararg path: String): List<Long>? {
            var node: JsonElement? = chart
            // A missing key or a non-object step gives null; an empty path leaves the chart object
            // itself, which is not an array, so it also gives null.
            for (key in path) node = (node as? JsonObject)?.get(key) ?: return null
            return when (val leaf = node) {
                is JsonArray -> leaf.map { (it as? JsonPrimitive)?.asLong ?: 0L }
                else -> null
            }
        }

    }

    /**
     * Builds [AdminMetric]s from newest-first per-day series, covering the [days] days that
     * end at [end].
     */
    class DailyBuckets(private val end: Date, private val days: Int) {

        fun buildSeries(kind: MetricKind, history: List<Long>?): AdminMetric? {
            val key = kind
            val per = history
            if (per == null) return null
            // per[0] is the newest day; with days = 7, the baseline is per[7], or null when the
            // series has 7 or fewer entries.
            return AdminMetric(key, per.firstOrNull() ?: 0L, per.getOrNull(days), ValueUnit.COUNT, dailyTotals(per))
        }

        fun dailyTotals(per: List<Long>): List<DataPoint> {
            // Rounds down to the start of the UTC day, for example 1,000,000,000,000 becomes
            // 999,993,600,000.
            val midnight = end.time - end.time % TimeUnit.DAYS.toMillis(1)
            // Entry i is dated i days before that midnight, and at most days points are kept;
            // reversing puts the oldest first.
            return per.take(days).mapIndexed { i, value ->
                DataPoint(Date(midnight - TimeUnit.DAYS.toMillis(i.toLong())), value)
            }.reversed()
        }

        /** Sums [rawPerDay] over the latest [days] days and over the [days] days before them. */
        fun buildTotals(kind: MetricKind, history: List<Long>?): AdminMetric? {
            val key = kind
            val rawPerDay = history
            val per = rawPerDay ?: return null
            val total = per.take(days).sum()
            // With days = 7 and 20 entries, total sums per[0..6] and previous sums per[7..13];
            // with only 10 entries the window holds 3, so previous is null.
            val window = per.drop(days).take(days)
            val previous = window.takeIf { it.size == days }?.sum()
            return AdminMetric(key, total, previous, ValueUnit.COUNT, dailyTotals(per))
        }

        /** A single current value with a per-day series but no period baseline. */
        fun buildSummary(kind: MetricKind, summaryTotal: Long?, history: List<Long>?): AdminMetric? {
            val key = kind
            val total = summaryTotal
            val per = history
            if (total == null) return null
            // A null series gives an empty list of points.
            return AdminMetric(key, total, null, ValueUnit.COUNT, per?.let(::dailyTotals) ?: emptyList<DataPoint>())
        }
    }
}
