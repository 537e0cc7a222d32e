package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * Kind 17 (the profile editor's states): hands each value of the flow to the observer while the
 * owner is started.
 */
class StateObserverCoroutine(
    private val flow: Flow<*>,
    private val owner: LifecycleOwner,
    private val observer: (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        require(kind.toInt() == 17) { "StateObserverCoroutine kind $kind" }
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { observer(it) }
        }
    }
}
