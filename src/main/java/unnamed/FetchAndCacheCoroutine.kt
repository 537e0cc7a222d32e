/*
 * Loads the stored snapshot for an account and cursor key and turns it into a paged result. The
 * deserialized form is cached in the shared holder, keyed by the loaded query. A later call that
 * loads an equal query reuses the cached wrapper instead of deserializing again. A missing
 * snapshot or a null wrapper yields null.
 */
package unnamed

class FetchAndCacheCoroutine(
    private val repo: SnapshotRepository,
    private val accountId: Long,
    private val request: StoredSnapshotKey,
    private val holder: CursorRef,
) {
    suspend fun invokeSuspend(): Any? {
        val dao = repo.client.snapshotDao
        // The request key must be a String; any other type throws ClassCastException here.
        val cursor = request.key as String
        val query = dao.load(accountId, cursor) as TimelineQuery?
        return finish(query)
    }

    private fun finish(query: TimelineQuery?): Any? {
        if (query != null) {
            // Reuse the cached result while the query is unchanged
            val cached = holder.value as Pair<Any?, Any?>?
            val wrapper: ResultWrapper?
            wrapper = if (cached != null && cached.first == query) {
                cached.second as ResultWrapper?
            } else {
                repo.deserializeSnapshot(query, request)
            }
            // The holder is overwritten even when the wrapper is null, so a null result for this
            // query is also reused next time.
            holder.value = Pair(query, wrapper)
            if (wrapper != null) {
                val values = arrayOfNulls<Any>(2)
                val id = query.owner
                values[0] = id
                values[1] = query.key
                val list = CollectionUtils.listOf(values)
                return PagedList(wrapper, list, 0L)
            }
        }
        return null
    }
}
