/*
 * Supplies a timeline of statuses to the paging library, keyed by status id. Refresh loads the
 * newest statuses or those around a given id. Append asks for statuses older than the key through
 * maxId, and prepend asks for newer ones through sinceId. Every result goes through pageResult,
 * which trims the key status and duplicates and sets the neighbouring keys. getRefreshKey picks
 * the status nearest the scroll position, so a refresh restarts there.
 */
package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fenbevex.tusky.entity.Status
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope

class StatusPager(
    val timelineId: String?,
    private val repository: ApiService,
) : PagingSource<String, Status>() {
    /** The API the pages come from (TootRetryCoroutine's kind 2 asks it for a page). */
    val client: ApiService
        get() = repository

    override fun getRefreshKey(state: PagingState<String, Status>): String? {
        val anchor = state.anchorPosition ?: return null
        val pages = state.pages
        if (pages.all { it.data.isEmpty() }) {
            return null
        }
        // Find the item closest to the anchor position across the loaded pages
        var index = anchor - state.leadingPlaceholderCount
        var pageIndex = 0
        // Skips whole pages until the index falls inside one. For example, with pages of sizes 3
        // and 4 and an index of 5, page 0 (last index 2) is skipped, leaving index 2 in page 1.
        while (pageIndex < pages.size - 1 && index > pages[pageIndex].data.lastIndex) {
            index -= pages[pageIndex].data.size
            pageIndex++
        }
        val firstPage = pages.first { it.data.isNotEmpty() }
        val lastPage = pages.last { it.data.isNotEmpty() }
        val closest = when {
            // An anchor inside the leading placeholders is clamped to the first loaded status.
            index < 0 -> firstPage.data.first()
            // An anchor past the end of the last page is clamped to the last loaded status.
            pageIndex == pages.size - 1 && index > pages.last().data.lastIndex -> lastPage.data.last()
            else -> pages[pageIndex].data[index]
        }
        return closest.id
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Status> {
        return try {
            val data = when (params) {
                is LoadParams.Append -> {
                    repository.fetchTimeline(
                        timelineId,
                        maxId = params.key,
                        limit = params.loadSize,
                        anon = true,
                    )
                }

                is LoadParams.Refresh -> fetchPage(params.key, params.loadSize)

                is LoadParams.Prepend -> {
                    repository.fetchTimeline(
                        timelineId,
                        sinceId = params.key,
                        limit = params.loadSize,
                        anon = true,
                    )
                }
            }
            pageResult(data, params)
        } catch (e: CancellationException) {
            // Rethrown so cancelling the coroutine stops the load instead of being reported as a
            // load error.
            throw e
        } catch (e: Exception) {
            // Any other failure becomes an Error result, which the paging library surfaces without
            // crashing the load.
            LoadResult.Error(e)
        }
    }

    /**
     * A null id loads the newest page. A size above 1 loads statuses around the id, and a size of
     * 1 or less loads only that one status.
     */
    suspend fun fetchPage(id: String?, size: Int): List<Status> {
        return when {
            id == null -> {
                repository.fetchTimeline(timelineId, limit = size, anon = true)
            }

            size > 1 -> {
                coroutineScope {
                    repository.fetchStatusesAround(id, size)
                }
            }

            else -> {
                listOf(repository.fetchStatusById(id))
            }
        }
    }

    private fun pageResult(list0: List<Status>, params: LoadParams<String>): LoadResult<String, Status> {
        var list = list0
        val index = list.indexOfFirst { it.id == params.key }
        // Append keeps only the statuses after the key and prepend only those before it: for
        // [a,b,c,d] with key b, append gives [c,d] and prepend gives [a]. If the key is absent,
        // the list is left unchanged.
        if (params is LoadParams.Append && index >= 0) {
            list = list.drop(index + 1)
        } else if (params is LoadParams.Prepend && index >= 0) {
            list = list.take(index)
        }
        val seen = HashSet<String>()
        // Keeps the first occurrence of each id.
        list = list.filter { seen.add(it.id) }
        // An empty list gives null keys, which ends paging in both directions.
        return LoadResult.Page(
            data = list,
            prevKey = list.firstOrNull()?.id,
            nextKey = list.lastOrNull()?.id,
        )
    }
}

/**
 * The placeholders before the first loaded item, which the served PagingState keeps private: the
 * anchor less the loaded index of the item it finds closest to the anchor.
 */
private val PagingState<String, Status>.leadingPlaceholderCount: Int
    get() {
        val anchor = anchorPosition ?: return 0
        val closest = closestItemToPosition(anchor) ?: return 0
        // For example, an anchor of 25 whose closest item sits at flattened index 5 gives 20
        // leading placeholders.
        return anchor - pages.flatMap { it.data }.indexOf(closest)
    }
