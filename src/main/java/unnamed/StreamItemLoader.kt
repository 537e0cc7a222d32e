package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Opens one item of a list by its id (StreamSubscribeCoroutine's loader): the fetcher looks the
 * item up for [ownerId] under the current filter; a found item is opened, a missing one is marked
 * failed, and the id is loading while the fetch runs.
 */
class StreamItemLoader(
    val services: StreamItemServices,
    val ownerId: Long,
    val filterState: MutableStateFlow<Any?>,
    val options: Any?,
) {
    val position = ItemPosition()
    val failedIds: MutableSet<Long> = java.util.Collections.synchronizedSet(HashSet())
    val loadingIds = MutableStateFlow<Set<Long>>(emptySet())
    /** The item last opened: the key it was asked for under, and its id. */
    val opened = MutableStateFlow<Pair<String, Long>?>(null)

    fun open(key: String, id: Long) {
        opened.value = Pair(key, id)
    }

    fun setLoading(id: Long, loading: Boolean) {
        loadingIds.update { if (loading) it + id else it - id }
    }
}

/** Where the loader's items come from. */
class StreamItemServices(val fetcher: StreamItemFetcher)

/** Looks up an item for the owner under a filter. */
fun interface StreamItemFetcher {
    suspend fun fetch(ownerId: Long, filter: ItemFilter, id: Long, options: Any?): FetchOutcome
}

/** The filter a list's items are looked up under. */
interface ItemFilter

/** Where a list stands: the index shown, the index saved before an item opens, and the item waiting to open. */
class ItemPosition {
    var currentIndex: Int = 0
    var savedIndex: Int = 0
    var pendingId: Long? = null
}

/** What looking up an item gave. */
sealed class FetchOutcome

/** The item was found. */
class FetchOutcomeFound(val item: Any?) : FetchOutcome()

/** The server has no such item. */
class FetchOutcomeMissing(val error: Throwable?) : FetchOutcome()

/** The lookup was dropped (the filter changed); nothing follows. */
object FetchOutcomeIgnored : FetchOutcome()
