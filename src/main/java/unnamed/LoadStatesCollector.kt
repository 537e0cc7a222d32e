package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * ReportStatusesFragment's collector (kind 1): hands each page set of the statuses to the list,
 * while the fragment's view lives. [completion] is the lambda shape's continuation, unused.
 */
class LoadStatesCollector(
    val fragment: ReportStatusesFragment,
    val adapter: StatusPagingAdapter,
    val completion: Any?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adapter.statuses.collectLatest { adapter.submitData(it) }
    }
}
