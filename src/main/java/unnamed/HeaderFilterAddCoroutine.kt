package unnamed

import kotlin.coroutines.Continuation

/** The header dialog's save (AdminAccessBlocksHandler's kind 5): has the server add the header filter, then the list loads again. */
class HeaderFilterAddCoroutine(
    private val viewModel: AccessBlocksViewModel,
    private val filter: HeaderFilter,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.applyChange(AccessRuleType.HEADERS, { HeaderFilterAdded(it as HeaderFilter? ?: filter) }) { area -> area.filterHeaderEntries(filter) }
    }
}
