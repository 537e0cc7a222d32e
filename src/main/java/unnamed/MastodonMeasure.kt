package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One measure of Mastodon's POST /api/v1/admin/measures: its key (the federation code reads it as
 * [domain], the dashboard as [key]), its total, a number sent as a string ([value]; null when the
 * server has none), its unit, the previous period's total and its points by day ([data]).
 */
class MastodonMeasure(
    @SerializedName("key") val domain: String,
    @SerializedName("total") val value: String?,
    @SerializedName("unit") val unit: String? = null,
    @SerializedName("previous_total") val previousTotal: String? = null,
    @SerializedName("data") val data: List<MastodonMeasurePoint>? = null,
) {
    /** The dashboard's name for [domain]. */
    val key: String get() = domain
}

/** One day of a measure: the day (an ISO date-time) and its value, a number sent as a string. */
class MastodonMeasurePoint(
    @SerializedName("date") val date: String,
    @SerializedName("value") val value: String?,
)
