package unnamed

/**
 * Runs a [PagedListLoader] for the given request through the database of [context].
 */
class RetryRequestCoroutine(
    private val limit: Int,
    private val accountId: Long,
    private val block: suspend (List<String>) -> Map<String, PagedList>,
    private val request: TimelineType,
    private val params: CursorRef,
    private val context: StoredTimelineCache,
    private val endpoint: String
) {
    suspend fun invoke(): Any? {
        val database = context.database
        val loader = PagedListLoader(limit, accountId, block, request, params, context, endpoint)
        // The whole load runs in one runInTransaction call on the cache's database. The third
        // loader argument is always null.
        return database.runInTransaction { loader() }
    }
}
