package unnamed

import kotlin.coroutines.Continuation

/**
 * The access-blocks section's changes, as AdminAccessBlockAction starts them through the view
 * model's runAction: [kind] selects the change and [argument] is its input. Kind 1 removes a
 * header filter ([argument], a [HeaderFilter]), then loads the header filters again.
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
                viewModel.applyChange(AccessRuleType.HEADERS, { HeaderFilterRemoved(filter) }) { area -> area.filterHeaders(filter) }
            }
            else -> throw IllegalArgumentException("AccessBlockCoroutine kind $kind")
        }
    }
}
