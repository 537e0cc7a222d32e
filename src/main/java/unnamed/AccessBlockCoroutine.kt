package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The access-blocks section's changes, as AdminAccessBlockAction starts them through the view
 * model's runAction: [kind] selects the change and [argument] is its input. Kind 1 removes a
 * header filter ([argument], a [HeaderFilter]) and takes it out of the listed header filters.
 */
class AccessBlockCoroutine(
    private val viewModel: AccessBlocksViewModel,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Byte,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return when (kind.toInt()) {
            1 -> {
                val filter = argument as HeaderFilter
                // ListSyncCoroutine's kind 1: the filter leaves the list once the server removed it.
                suspendCoroutineUninterceptedOrReturn<Any?> { ListSyncCoroutine(viewModel, filter, null, 1).invoke(it) }
            }
            else -> throw IllegalArgumentException("AccessBlockCoroutine kind $kind")
        }
    }
}
