/*
 * Loads search results for one query as pages keyed by item offset. Each load works out a start
 * offset and size, calls api.search and maps the response into items. A page that repeats the
 * previous one, or echoes the resolved match past the first page, comes back empty and ends paging
 * that way. Loads share lastPage and keyByIndex under one lock.
 */
package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.util.concurrent.CancellationException

class PagedTimelineSource(
    private val api: ApiService,
    private val type: SearchEntryType,
    private val userId: String,
    private val autoRefresh: Boolean,
    private val mapper: (SearchResults) -> List<Any>
) : PagingSource<Int, Any>() {

    /**
     * Offset and ids of the last non-prepend page, compared with the next one to spot repeats.
     */
    private var lastPage: Pair<Int, List<Any?>>? = null
    private val keyByIndex = LinkedHashMap<Int, Int>()

    /**
     * No refresh key, so a refresh starts at offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val key = (params as? LoadParams.Prepend<Int>)?.key
        // A prepend key is an earlier page's end offset; e.g. key 40, no recorded start and
        // loadSize 20 give pageIndex 20, never below 0.
        val pageIndex = if (key == null) params.key ?: 0
        else synchronized(keyByIndex) { keyByIndex[key] } ?: (key - params.loadSize).coerceAtLeast(0)
        val isFirstSegment = pageIndex == 0
        // A prepend asks only for the span up to key (40 − 20 = 20); other loads use loadSize.
        val nextKey = key?.let { it - pageIndex } ?: params.loadSize
        val search = try {
            api.search(
                userId,
                type.apiName,
                params is LoadParams.Refresh<Int> && isFirstSegment && autoRefresh,
                nextKey,
                pageIndex,
                false
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than turned into an Error result.
            throw e
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
        val results = when (type) {
            SearchEntryType.STATUS -> search.statuses.map { it.id }
            SearchEntryType.ACCOUNT -> search.accounts.map { it.id }
            SearchEntryType.HASHTAG -> search.hashtags.map { it.name }
        }
        // A page at another offset with the same items as the last one means the server repeats itself
        val isDuplicate = synchronized(keyByIndex) {
            if (params !is LoadParams.Prepend<Int>) {
                val previousPage = lastPage
                lastPage = Pair(pageIndex, results)
                results.isNotEmpty() && previousPage != null
                        && previousPage.first != pageIndex
                        && previousPage.second == results
            } else false
        }
        // Past the first page, a single exact match of the query is the resolved result coming back again
        val filtered = if (isDuplicate || !isFirstSegment && (
                    (search.accounts.size == 1 && search.accounts[0].username.equals(userId, ignoreCase = true))
                    || (search.statuses.size == 1 && search.statuses[0].url.equals(userId, ignoreCase = false))
                )
        ) emptyList()
        else mapper(search)
        // Maps this page's end offset to its start for later prepends, e.g. 10 items from 20
        // stores 30 → 20.
        if (filtered.isNotEmpty()) synchronized(keyByIndex) { keyByIndex[pageIndex + filtered.size] = pageIndex }
        return LoadResult.Page(
            data = filtered,
            prevKey = if (isFirstSegment || filtered.isEmpty()) null else pageIndex,
            nextKey = if (filtered.isEmpty()) null else pageIndex + filtered.size
        )
    }
}
