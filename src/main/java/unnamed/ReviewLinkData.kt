package unnamed

/**
 * A trending link as the admin trends screen shows it. [approved] is the decision just taken on
 * it (null in listings).
 */
data class ReviewLinkData(
    @JvmField val id: String?,
    @JvmField val url: String?,
    @JvmField val title: String,
    @JvmField val description: String?,
    @JvmField val image: String?,
    @JvmField val blurhash: String?,
    @JvmField val providerName: String?,
    @JvmField val language: String?,
    @JvmField val requiresReview: Boolean,
    @JvmField val approved: Boolean?,
    @JvmField val history: List<UsageRecord>,
) {
    /** AdminTrendsAdapter's name for [approved]. */
    @JvmField val trendable: Boolean? = approved
}
