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
class RepeatOnLifecycleBody private constructor(private val body: suspend (CoroutineScope) -> Unit) : suspend (CoroutineScope) -> Unit {

    constructor(
        owner: LifecycleOwner,
        stream: StreamHandle,
        flow: Flow<Any?>,
        state: RefreshMarks,
        holder: HttpClientHolder?,
        action: () -> Any?,
        completion: Continuation<*>?,
    ) : this({ follow(owner, stream, flow, state, holder, action) })

    /**
     * repeatOnLifecycle's body (CoroutineTask2's kind 3 runs it on the main thread): each time the
     * lifecycle reaches [state] the block runs, and it is cancelled when the lifecycle falls below it.
     */
    constructor(lifecycle: Lifecycle, state: Lifecycle.State, scope: CoroutineScope, block: TwoArgFunction, completion: Continuation<*>?) :
        this({
            @Suppress("UNCHECKED_CAST")
            lifecycle.repeatOnLifecycle(state, block as suspend CoroutineScope.() -> Unit)
        })

    override suspend fun invoke(scope: CoroutineScope) = body(scope)
}

private suspend fun follow(
    owner: LifecycleOwner,
    stream: StreamHandle,
    flow: Flow<Any?>,
    state: RefreshMarks,
    holder: HttpClientHolder?,
    action: () -> Any?,
) {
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
