package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One measure of Mastodon's POST /api/v1/admin/measures: its key (the federation code reads it as
 * [domain]) and its total, a number sent as a string ([value]); null when the server has none.
 */
class MastodonMeasure(
    @SerializedName("key") val domain: String,
    @SerializedName("total") val value: String?,
)
