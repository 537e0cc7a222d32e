package unnamed

import kotlinx.coroutines.CoroutineScope

// Collects one of the owner's flows while the owner's view lifecycle allows it.
internal class PageCacheWarmup(
    private val owner: PageHost,
    private val mode: Byte,                    // 0 = first flow, anything else = second flow
) {

    /**
     * Mode 0 collects stateFlow and any other value collects eventFlow; the collector mode is
     * folded to 0 or 1 to match.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val segment = owner.dashboard()
        val source = if (mode.toInt() == 0) segment.stateFlow else segment.eventFlow
        val link = owner.session()
        // The link is initialised before its registry is handed to processItem.
        link.initLink()
        processItem(source, link.registry)
            .collect(PageStateCollector(owner, (if (mode.toInt() == 0) 0 else 1).toByte()))
    }
}
