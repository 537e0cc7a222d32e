package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class ObserveSettingsSuspend(
    private val host: AccountFragment,
    completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    /**
     * Kind 0 collects the loaded account; 1 the health of the active account's server, which the
     * stored-content banner tells over an account already shown; any other kind the same health,
     * whose recovery loads the account again. Each stream is bound to the view's lifecycle.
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
            1.toByte() -> {
                val viewModel = host.getAccountViewModel()
                // Nothing shows before an account is; the account shown stays while its server fails.
                val banner = combine(viewModel.accountEventFlow, viewModel.serverHealth) { _, health ->
                    val reason = health?.failure
                    if (reason == null) null
                    else BannerState(viewModel.targetAccountState.value ?: "", reason, health.lastSuccess, StoredContentType.ACCOUNTS)
                }
                TuskyHelpers.createStartedFlow(banner, host.viewLifecycleOwner.lifecycle)
                    .collect { host.getBinding().storedContentBanner.bind(it as BannerState?) }
            }
            else -> {
                val viewModel = host.getAccountViewModel()
                var failing = false
                TuskyHelpers.createStartedFlow(viewModel.serverHealth, host.viewLifecycleOwner.lifecycle).collect { health ->
                    val failed = (health as FederationState?)?.failure != null
                    // The server answers again: the account and its relationship load again, as the banner's retry loads them.
                    if (failing && !failed) viewModel.startRefresh(false)
                    failing = failed
                }
            }
        }
    }
}
