package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The admin hub's loads, by kind: 0 loads the account again (its state, role and token), builds
 * the hub's rows, checks the role on the server and counts every counted section; 1 counts them
 * again for the account already loaded.
 */
class FetchLambda(
    private val viewModel: NotificationsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        if (kind.toInt() == 0) {
            vm.resetSession()
        }
        val state = vm.fetchAdminAccount()
        if (kind.toInt() == 0) {
            // The pull-to-refresh ends once the account is loaded again: the rows keep their counts
            // and the counts follow.
            vm.refreshingState.value = false
            while (true) {
                val previous = vm.uiStateFlow.value
                if (vm.uiStateFlow.compareAndSet(previous, (previous as FetchState).copy(isRefreshing = false))) break
            }
            if (state == null) return
            vm.loadedToken = state.account().accessToken
            vm.applyFilter(state, state.permissions(), true)
            suspendCoroutineUninterceptedOrReturn<Any?> { vm.refreshFilter(state, it) }
        }
        if (state == null) return
        suspendCoroutineUninterceptedOrReturn<Any?> { vm.loadCounts(state, true, it) }
    }
}
