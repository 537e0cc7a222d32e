package unnamed

import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/*
 * What PagingController and TimelineViewModel name that no file held: a window's rows, the window
 * flows of PagingController.buildFlow, and the controller's observe and refresh over the timeline cache.
 */

/** A row of a cached page's window (FilterState.items) at its [position]: a gap, unless a [KeywordFilter]. */
open class ByteSourceReader(@JvmField val position: Long) : PageItem

/** A status row of a window: the status [text] names (its id), as the cache holds it. */
class KeywordFilter(position: Long, @JvmField val text: String, @JvmField val status: Status) : ByteSourceReader(position)

/** FlowBuilders.createStateFlow with ApiCallContinuation kind 14: each window's flow (the latest window's), its items paired with the window. */
@OptIn(ExperimentalCoroutinesApi::class, ExperimentalForInheritanceCoroutinesApi::class)
class Effect(windows: Flow<ListWindow>, loader: (ListWindow) -> Flow<*>) :
    Flow<Pair<ListWindow, Any?>> by windows.flatMapLatest({ window -> loader(window).map { window to it } })

/** Kind 16: the window and its items become the controller's snapshot. */
class FlowSuspendLambda(val kind: Byte, val completion: Any?, val controller: PagingController) : suspend (Pair<ListWindow, Any?>) -> Unit {
    override suspend fun invoke(loaded: Pair<ListWindow, Any?>) {
        controller.snapshot = loaded
    }
}

/** The windows' items, each kept by [body] first. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class SuspendCallable(upstream: Flow<*>, body: suspend (Pair<ListWindow, Any?>) -> Unit) :
    Flow<Any?> by upstream.map({ @Suppress("UNCHECKED_CAST") (it as Pair<ListWindow, Any?>).also { loaded -> body(loaded) }.second }) {
    /** Collects the items into [sink] (FlowInvoker's upstream). */
    suspend fun invoke(sink: FlowCollector<Any?>) = collect(sink)
}

/**
 * The controller's windows over the cached page of [type] (the account its delayMillis), as
 * FilterStates; [pager] fetches the page's newer statuses on [refresh]. [onStart] runs whenever the
 * windows start being watched (TimelineViewModel reloads the page then).
 */
fun PagingController.observe(type: TimelineType, pager: UploadOptions, onStart: () -> Unit): Flow<FilterState> {
    this.type = type
    this.pager = pager
    @Suppress("UNCHECKED_CAST")
    return (buildFlow(fz2 { window -> dispatcher.statusPagesFlow(delayMillis, type, (window as ListWindow).limit, window.from) }) as Flow<FilterState>)
        .onStart { onStart() }
}

/**
 * Merges the server's newest page into the cached page (StoredTimelineCache.syncLatest); unless
 * [keepPosition], the window then goes back to the top of the page. The sync's result.
 */
suspend fun PagingController.refresh(keepPosition: Boolean): Any? {
    val result = dispatcher.syncLatest(delayMillis, type, pager)
    if (!keepPosition) setState(ListWindow(stateView.value.let { it as ListWindow }.limit, null))
    return result
}

/** TimelineViewModel's request queue (nothing reads it yet). */
class RequestQueue

/**
 * TimelineViewModel's action tracker: the status at the top of the rows in view ([record]) and the
 * gaps loaded by themselves while it stays there ([allows]), each at most once, so a gap that loads
 * nothing new is not loaded again and again; a gap above the rows in view only once a status is.
 */
class ActionTracker {
    private var anchor: String? = null
    private val allowed = HashSet<Long>()

    fun record(statusId: String?, refreshing: Boolean?) {
        if (statusId != anchor) {
            anchor = statusId
            allowed.clear()
        }
    }

    fun allows(gap: Long, aboveVisible: Boolean): Boolean {
        if (aboveVisible && anchor == null) return false
        return allowed.add(gap)
    }
}

/**
 * A window of the owner's cached page of [type]: [limit] rows from the status [from] (the top when
 * null or no longer stored), each a gap or a stored status ([map] applied), with the page's state.
 */
suspend fun StoredTimelineCache.readWindow(owner: Long, type: TimelineType, limit: Int, from: String?, map: ((ByteSourceReader) -> ByteSourceReader)?): FilterState {
    val rows = database.accountDao.getItems(owner, type.route)
    val start = if (from == null) 0 else maxOf(0, rows.indexOfFirst { it.itemId == from })
    val window = rows.drop(start).take(limit)
    val statuses = database.statusesById(owner, window.mapNotNull { it.itemId })
    val items = window.mapNotNullTo(ArrayList()) { row ->
        val id = row.itemId
        val item = if (id == null) ByteSourceReader(row.position) else statuses[id]?.let { KeywordFilter(row.position, id, it) }
        item?.let { map?.invoke(it) ?: it }
    }
    return FilterState(items, getPageInfo(owner, type), rows.size > start + limit, start > 0)
}
