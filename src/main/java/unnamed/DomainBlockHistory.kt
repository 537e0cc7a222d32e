package unnamed

/**
 * One day of a trend's (or a blocked e-mail domain's) usage history as the admin API gives it:
 * the day as a UNIX time in seconds, and the counts, all as strings.
 */
data class DomainBlockHistory(
    val day: String? = null,
    val uses: String? = null,
    val accounts: String? = null,
)
