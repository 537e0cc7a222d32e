package unnamed

import java.util.Date
import kotlinx.coroutines.coroutineScope

/**
 * The Mastodon admin dashboard: the server's measures (POST /api/v1/admin/measures, with the
 * period before for the change) and dimensions (POST /api/v1/admin/dimensions) for a period,
 * loaded by [MastodonDashboardLoader].
 */
class MastodonAdminDashboard(val api: AdminReportApi) : DashboardService {
    override suspend fun loadDashboard(start: Date, end: Date): DashboardData =
        coroutineScope { MastodonDashboardLoader(start, end, this@MastodonAdminDashboard).load(this) }

    override fun isPeriodic(): Boolean = true

    companion object {
        /** The measures the dashboard shows and the metric each is (Mastodon's other measures have no metric). */
        private val MEASURES = linkedMapOf(
            "new_users" to MetricKind.NEW_USERS,
            "active_users" to MetricKind.ACTIVE_USERS,
        )

        /** The dimensions the dashboard shows and the breakdown each is. */
        private val DIMENSIONS = linkedMapOf(
            "languages" to AdminDataCategory.LANGUAGES,
            "servers" to AdminDataCategory.SERVERS,
            "sources" to AdminDataCategory.SOURCES,
            "software_versions" to AdminDataCategory.SOFTWARE,
            "space_usage" to AdminDataCategory.SPACE_USAGE,
        )

        /** Entries asked for per dimension. */
        const val DIMENSION_LIMIT = 10

        fun dashboardKeys(): List<String> = MEASURES.keys.toList()

        fun dimensionKeys(): List<String> = DIMENSIONS.keys.toList()

        /**
         * The metric of [measure], with the total of [previous] (the period before) as its previous
         * total; null for a measure the dashboard does not show or one without a total.
         */
        fun createDomainMetric(measure: MastodonMeasure, previous: MastodonMeasure?): AdminMetric? {
            val kind = MEASURES[measure.key] ?: return null
            val total = measure.value?.toLongOrNull() ?: return null
            val series = measure.data.orEmpty().mapNotNull { point ->
                val day = ApiMapper.parseDate(point.date) ?: return@mapNotNull null
                point.value?.toLongOrNull()?.let { DataPoint(day, it) }
            }
            return AdminMetric(kind, total, previous?.value?.toLongOrNull(),
                if (measure.unit == "bytes") ValueUnit.BYTES else ValueUnit.COUNT, series)
        }

        /** The breakdown of [dimension]; null for a dimension the dashboard does not show. */
        fun createBreakdown(dimension: MastodonDimension): BreakdownData? {
            val category = DIMENSIONS[dimension.key] ?: return null
            return BreakdownData(category, dimension.data.orEmpty().map { entry ->
                BreakdownEntry(entry.value?.toLongOrNull() ?: 0L, entry.key, entry.humanKey ?: entry.key, entry.humanValue)
            })
        }
    }
}

/** The period's measures ([params]: start_at and end_at) of the dashboard's keys. */
internal class FetchTrendsLambda(
    private val params: com.google.gson.JsonObject,
    private val dashboard: MastodonAdminDashboard,
) : suspend () -> List<MastodonMeasure> {
    override suspend fun invoke(): List<MastodonMeasure> {
        val body = params.deepCopy()
        body.add("keys", ApiUtils.toJsonArray(MastodonAdminDashboard.dashboardKeys()))
        return dashboard.api.getMeasures(body)
    }
}

/** The period's dimensions ([params]: start_at and end_at) of the dashboard's keys. */
internal class FetchActiveUsersLambda(
    private val params: com.google.gson.JsonObject,
    private val dashboard: MastodonAdminDashboard,
) : suspend () -> List<MastodonDimension> {
    override suspend fun invoke(): List<MastodonDimension> {
        val body = params.deepCopy()
        body.add("keys", ApiUtils.toJsonArray(MastodonAdminDashboard.dimensionKeys()))
        body.addProperty("limit", MastodonAdminDashboard.DIMENSION_LIMIT)
        return dashboard.api.getDimensions(body)
    }
}
