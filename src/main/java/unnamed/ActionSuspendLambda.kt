package unnamed

import kotlin.coroutines.Continuation

/**
 * An admin view model's action by kind, started under a key through
 * [AdminAccountViewModel.launchAction]. Kind 3 is the federation screen's "enable" (DispatchTask
 * kind 5, once the dialog is confirmed): the server's simple policy turned on. The continuation is
 * the one a suspend lambda is made with (null there), unread.
 */
class ActionSuspendLambda(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val viewModel: AdminAccountViewModel,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind.toInt()) {
        3 -> (viewModel as AdminViewModel).enableSimplePolicy()
        else -> throw IllegalArgumentException("ActionSuspendLambda kind $kind")
    }
}
