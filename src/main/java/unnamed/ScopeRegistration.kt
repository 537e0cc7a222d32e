package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.Continuation

/** Kind 0: registers a lifecycle scope as its lifecycle's observer, or cancels it if the lifecycle has ended. */
class ScopeRegistration(
    @JvmField val kind: Int,
    continuation: Continuation<*>?,
    @JvmField val scope: SharedFlow2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launched: CoroutineScope) {
        if (scope.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
            scope.lifecycle.addObserver(scope)
        } else {
            scope.coroutineContext.cancel()
        }
    }
}
