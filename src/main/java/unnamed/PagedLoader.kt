/*
 * Loads a keyed list page by page through a cursor and publishes it as one state flow. refresh and
 * loadMore each launch a single job that follows up to pageSize pages. New items are deduplicated
 * by key, and each load stops early on a missing or already-followed cursor. A refresh that fails
 * on its first page keeps the old items and reports the error through refreshState. Any other
 * failure publishes what was gathered along with the error.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PagedLoader<T : Any>(
    private val scope: CoroutineScope,
    private val keyExtractor: (T) -> Any,
    private val pageSize: Int = 5,
    private val transformer: (List<T>) -> List<T> = { it },
    private val pageFetcher: suspend (String?) -> PagedPreview<T>,
) {

    private val stateFlow = MutableStateFlow(PagedState<T>())
    val state: StateFlow<PagedState<T>> = stateFlow.asStateFlow()

    // Holds the one running load. loadMore will not start another while it is active, and refresh
    // cancels it.
    private var loadJob: Job? = null
    private val seenCursors = mutableSetOf<String>()
    // Stays null until a load records a next cursor, so loadMore does nothing before the first
    // successful refresh.
    private var nextCursor: String? = null

    fun loadMore() {
        val existing = loadJob
        if (existing != null && existing.isActive) return
        if (nextCursor == null) return
        stateFlow.update {
            it.copy(loading = true)
        }
        loadJob = scope.launch {
            fetchPages(reset = false)
        }
    }

    fun refresh() {
        // A refresh always wins over a load in progress: the old job is cancelled before the new
        // one starts.
        loadJob?.cancel()
        stateFlow.update {
            it.copy(refreshState = RefreshLoading, loading = false)
        }
        loadJob = scope.launch {
            fetchPages(reset = true)
        }
    }

    // Swaps in an item with the same key. If the key is absent, the list is left as it was.
    fun replaceItem(updated: T) {
        val key = keyExtractor(updated)
        stateFlow.update { current ->
            current.copy(
                items = current.items.map { item ->
                    if (keyExtractor(item) == key) updated else item
                }
            )
        }
    }

    private suspend fun fetchPages(reset: Boolean) {
        // A non-reset load appends to the published items, and their keys seed the set that
        // filters duplicates.
        val accumulated = if (reset) mutableListOf<T>() else state.value.items.toMutableList()
        val seen = accumulated.mapTo(mutableSetOf(), keyExtractor)
        var attempts = 0
        var cursor = if (reset) null else nextCursor
        // attempts only counts successful pages. With pageSize 5, one load follows at most 5
        // cursors.
        while (attempts < pageSize) {
            when (val result = pageFetcher(cursor)) {
                is PagedFailure -> {
                    stateFlow.update { current ->
                        if (reset && attempts == 0) {
                            current.copy(
                                refreshState = RefreshFailed(result.error),
                                loading = false,
                            )
                        } else {
                            // withLatest keeps any replaceItem changes made to the published items
                            // while this fetch was running.
                            PagedState(
                                items = transformer(if (reset) accumulated else withLatest(accumulated, current.items)),
                                refreshState = RefreshDone(accumulated.isEmpty()),
                                hasMore = nextCursor != null,
                                loading = false,
                                fromRefresh = true,
                                error = result.error,
                            )
                        }
                    }
                    return
                }
                is PagedSuccess -> {
                    // Followed cursors are forgotten only once a refresh's first page has
                    // succeeded.
                    if (reset && attempts == 0) {
                        seenCursors.clear()
                    }
                    // seen.add returns false for a key already held, so repeats within this page
                    // or from earlier pages are dropped.
                    val newItems = result.result.items.filter { seen.add(keyExtractor(it)) }
                    accumulated.addAll(newItems)
                    val currentCursor = cursor
                    if (currentCursor != null) {
                        seenCursors += currentCursor
                    }

                    // A cursor that was already followed would loop over the same pages.
                    val nextPointer = result.result.next
                    val resolvedCursor = nextPointer?.takeIf { it != cursor && it !in seenCursors }
                    nextCursor = resolvedCursor
                    cursor = resolvedCursor

                    // The loop ends when there is no usable next cursor, and the final state then
                    // reports hasMore as false.
                    if (resolvedCursor == null) break
                    attempts++
                }
            }
        }
        // A whole new PagedState is built, so any field not given here takes PagedState's default.
        stateFlow.update { current ->
            PagedState(
                items = transformer(if (reset) accumulated else withLatest(accumulated, current.items)),
                refreshState = RefreshDone(accumulated.isEmpty()),
                hasMore = nextCursor != null,
            )
        }
    }

    // Maps each item to the entry in current with the same key, or keeps the item if current has
    // no such key.
    private fun withLatest(items: List<T>, current: List<T>): List<T> {
        val latest = current.associateBy(keyExtractor)
        return items.map { latest[keyExtractor(it)] ?: it }
    }
}
