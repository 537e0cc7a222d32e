package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads a discovery source's next page in [scope] through [callback], one at a time, while
 * [enabled] gives true.
 */
class SourcePager(
    private val scope: CoroutineScope,
    private val enabled: Provider2<*>,
    private val callback: SourceCallback,
) {
    private var job: Job? = null

    fun loadMore() {
        if (job?.isActive == true || enabled.invoke() != true) return
        job = scope.launch { callback.run() }
    }
}
