package unnamed

/**
 * TimelineCleanupCoroutine's other mode, moved out of it (nothing in the list members screen runs
 * it): the conversation summaries before [cutoffId], read in one transaction, as a single page.
 */
class ConversationSummaryPageLoader(
    private val source: Any,
    private val cutoffId: Long = 0L
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Any other mode loads conversation summaries in one transaction and wraps them as
        // a single page.
        val providedSource = source as CacheRepository
        val records = providedSource.runInTransaction { ConversationSummaryBuilder(providedSource, cutoffId).build() }
        return ListPage(records, records, 0L)
    }
}
