package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The header dialog's save (AdminAccessBlocksHandler's kind 5): has the server add the header filter, which is then listed. */
class HeaderFilterAddCoroutine(
    private val viewModel: AccessBlocksViewModel,
    private val filter: HeaderFilter,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // ListSyncCoroutine's kind 0: the filter the server made is added to the listed header filters.
        suspendCoroutineUninterceptedOrReturn<Any?> { ListSyncCoroutine(viewModel, filter, null, 0).invoke(it) }
        // A list load begun before the server kept the filter writes its older list over the one the filter was added to: load it again.
        viewModel.refresh(AccessRuleType.HEADERS)
    }
}
