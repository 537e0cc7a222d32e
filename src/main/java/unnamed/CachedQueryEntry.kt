package unnamed

/**
 * A cached query's entry (ScreenViewModel.cacheState): its query, the id its last load found
 * (highlighted; null when none) and whether that load found nothing (deleted).
 */
data class CachedQueryEntry(val query: String, val highlighted: Long? = null, val deleted: Boolean = false) {
    fun query(): String = query
}

/** A query built from a cached entry's query, under a filter (CacheEntryRefreshJob). */
class QueryBuilder private constructor(private val query: String) {
    /** The query under the filter: the filter's terms added after the query's, none when it has none. */
    fun withFilter(filter: String?): String = if (filter.isNullOrBlank()) query else "$query $filter"

    companion object {
        fun from(query: String): QueryBuilder = QueryBuilder(query)
    }
}

/** Loads a query's entry from a server: the id of the entry found, null when none is. */
fun interface EntrySource {
    suspend fun load(instanceId: Long, query: String): Long?
}

/** Where a screen's cached query entries load from (ScreenViewModel.repository). */
class QueryEntryRepository {
    suspend fun loadEntry(source: EntrySource, instanceId: Long, query: String): Long? = source.load(instanceId, query)
}
