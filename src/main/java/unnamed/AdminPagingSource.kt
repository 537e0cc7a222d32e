package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlin.coroutines.cancellation.CancellationException

/**
 * The paging source of a [PageCache]: each page comes from [load], given the cursor of the page
 * before (null for the first), as an [AdminPage] whose next cursor keys the following page. The
 * page's total, where the server gives one, becomes the cache's count.
 */
class AdminPagingSource(
    private val cache: PageCache,
    private val load: suspend (String?) -> Any?,
) : PagingSource<String, Any>() {

    // Cursors only lead forward, so a refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<String, Any>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {
        val page = try {
            load(params.key) as AdminPage
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
        if (params is LoadParams.Refresh || page.total != null) {
            cache.count.value = page.total
        }
        @Suppress("UNCHECKED_CAST")
        return LoadResult.Page(page.items as List<Any>, null, page.next)
    }
}
