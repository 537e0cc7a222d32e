package unnamed

/**
 * A post's sending attempts (PostRetryHandler's, kept in its RetryJournal): when the first began,
 * whether one may have reached the server, the post it created once known, and when the last began.
 */
data class PendingPost<out Created>(
    val startedAt: Long,
    val mayHaveReached: Boolean = false,
    val created: Created? = null,
    val lastAttemptAt: Long? = null,
)
