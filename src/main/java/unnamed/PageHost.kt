package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A screen whose page flows [PageCacheWarmup] collects while its view's lifecycle allows it: the
 * page's state ([showPageState]) and its one-off events ([handlePageEvent]).
 */
interface PageHost {
    /** The page's flows. */
    fun dashboard(): PageFlows

    /** The screen's view, whose lifecycle bounds the collection. */
    fun session(): ViewLink

    fun showPageState(state: Any?)

    fun handlePageEvent(event: Any?)
}

/** A page's state and its one-off events. */
interface PageFlows {
    val stateFlow: Flow<Any?>
    val eventFlow: Flow<Any?>
}

/** A screen's view as a lifecycle ([registry]), set up by [initLink] before it is read. */
interface ViewLink {
    fun initLink()

    val registry: Lifecycle
}

/** [source] while [registry] is at least started (collection stops below it and starts again above). */
fun processItem(source: Flow<Any?>, registry: Lifecycle): Flow<Any?> = source.flowWithLifecycle(registry)

/** Hands each value to [owner]: mode 0 as the page's state, 1 as an event. */
internal class PageStateCollector(private val owner: PageHost, private val mode: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (mode.toInt() == 0) owner.showPageState(value) else owner.handlePageEvent(value)
    }
}
