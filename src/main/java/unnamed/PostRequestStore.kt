package unnamed

/**
 * The posts the Misskey adapter sends (one instance for the app, in [RepoSettings]): each goes
 * through a [PostRetryHandler], so a post sent again under the same key does not appear twice.
 */
class PostRequestStore(
    /** The journals of the queued posts' attempts, or null to remember attempts in memory only. */
    val history: RetryJournals? = null,
) {
    /** The notes posted at once. */
    val noteRequests = PostRetryHandler(CLOCK, RetryRateLimiter(RETRY_DELAY_MILLIS))

    /** The notes scheduled as drafts. */
    val scheduleRequests = PostRetryHandler(CLOCK, RetryRateLimiter(RETRY_DELAY_MILLIS))

    companion object {
        private val CLOCK: Supplier2<Long> = Supplier2 { System.currentTimeMillis() }

        /** How long a post that may have reached the server waits before it is sent again. */
        private const val RETRY_DELAY_MILLIS = 60_000L
    }
}

/** The retry journal of each queued post: its outbox row, by the account and the row's id. */
class RetryJournals(private val context: RetryJournalContext) {
    fun <Post> find(accountId: Long, key: String, type: Class<*>): RetryJournal<Post> =
        RetryJournal(context, key, type, accountId)
}
