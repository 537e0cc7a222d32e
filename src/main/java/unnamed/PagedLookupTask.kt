package unnamed

import androidx.paging.PagingSource
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CoroutineScope

/**
 * Pages back from the status [query] (its id) in [pager]'s timeline: up to [pages] pages of
 * [limit] statuses older than it, stopping at the end of the timeline or at a failed page.
 */
internal class PagedLookupTask(
    private val pager: StatusPager,
    private val query: String,
    private val limit: Int,
    private val pages: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope): List<Status> {
        val statuses = ArrayList<Status>()
        var key: String? = query
        repeat(pages) {
            val from = key ?: return statuses
            val page = pager.load(PagingSource.LoadParams.Append(from, limit, false))
            if (page !is PagingSource.LoadResult.Page) return statuses
            statuses += page.data
            key = page.nextKey
        }
        return statuses
    }
}
