package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * A trending post as the admin trends screen shows it: the [status], whether it waits for review,
 * and the decision just taken on it ([isApproved], null in listings).
 */
data class StatusContent(
    @JvmField val status: Status,
    @JvmField val requiresReview: Boolean,
    @JvmField val isApproved: Boolean?,
) {
    /** AdminTrendsAdapter's name for [isApproved]. */
    @JvmField val trendable: Boolean? = isApproved
}
