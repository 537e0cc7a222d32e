package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ObserveSettingsSuspend(
    private val host: AccountFragment,
    completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    /**
     * Kind 0 collects the loaded account, 1 events, and any other value actions. Each stream is
     * bound to the view's lifecycle. Kinds 1 and 2 hand their values to EventCollector kinds that its
     * written class does not hold (only the report pane's), so the pane launches only kind 0.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0.toByte() -> {
                val accounts = host.getAccountViewModel().accountEventFlow
                val lifecycle = host.viewLifecycleOwner.lifecycle
                val flow = TuskyHelpers.createStartedFlow(accounts, lifecycle)
                // StateCollector's kind 0: AccountFragment.onAccountChanged.
                flow.collect { host.onAccountChanged(it as Account3) }
            }
        }
    }
}
