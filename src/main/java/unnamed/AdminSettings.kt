package unnamed

/**
 * What the trends screen offers for the server's trends area: its [tabs] (in the screen's order),
 * whether trends wait for review ([canReview]), whether hashtags can be edited ([canEditTags]) and
 * looked up by name ([canFindHashtags]).
 */
data class AdminSettings(
    @JvmField val tabs: List<AdminTrendsTab>,
    @JvmField val canReview: Boolean,
    @JvmField val canEditTags: Boolean,
    @JvmField val canFindHashtags: Boolean,
)
