package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The body CoroutineFlowUtils.launchCoroutine launches for a screen: while the screen is started
 * it follows the stream's value and the host-health flow, and runs the action (the screen's
 * refresh) when the stream's value is not the one last seen, or when a host that is healthy again
 * has come back since the level last seen. The marks live in the screen's view model store, so
 * they outlast the screen's own objects. The last argument is the compiled lambda's completion,
 * which callers pass as null.
 */
class k24(
    private val owner: LifecycleOwner,
    private val stream: StreamHandle,
    private val flow: Flow<Any?>,
    private val state: RefreshMarks,
    private val holder: HttpClientHolder?,
    private val action: () -> Any?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            combine(stream.openOutput(), flow) { value, _ -> value }.collect { value ->
                var changed = false
                if (value != state.streamValue) {
                    state.streamValue = value as Int?
                    changed = true
                }
                if (holder != null) {
                    @Suppress("UNCHECKED_CAST")
                    val hosts = holder.counters.keys as Collection<String>
                    val seen = state.holderValue ?: 0
                    if (CoroutineFlowUtils.anyExceedsLimit(holder, hosts, seen)) {
                        state.holderValue = CoroutineFlowUtils.maxLevel(holder, hosts)
                        changed = true
                    }
                }
                if (changed) {
                    action()
                }
            }
        }
    }
}
