package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The status audience binder's load: while accepted requests are still being merged in, asks the
 * server once whether the merge is done; when it is, the binder clears its flag, updates its views
 * and runs its display refresh.
 */
class LoadStatusSuspend(
    private val binder: StatusAudienceBinder,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!binder.loading) return
        if (binder.binder.fetchState().isComplete()) {
            binder.loading = false
            binder.updateViews()
            binder.statusDisplay.invoke()
        }
    }
}
