package unnamed

/** A hashtag as the admin trends screen shows and edits it. */
data class AdminTrendItem(
    @JvmField val id: String?,
    @JvmField val name: String?,
    @JvmField val url: String?,
    @JvmField val history: List<UsageRecord>,
    @JvmField val trendable: Boolean,
    @JvmField val usable: Boolean,
    /** Null when the server does not tell. */
    @JvmField val listable: Boolean?,
    @JvmField val requiresReview: Boolean,
)
