package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The body that ScopedViewModel.launchInScope launches in the screen's scope: it collects the
 * flow and hands each value to the action. The last argument is the compiled lambda's completion,
 * which callers pass as null.
 */
class CoroutineTask3(
    owner: Any?,
    private val flow: Flow<Any?>,
    private val action: suspend (Any?) -> Unit,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * AccountFragment.collectFlow's shape: the state flow first, then the screen, a plain callback
     * for each value, the completion and the kind (0).
     */
    constructor(
        state: Flow<Any?>,
        owner: Any?,
        callback: kotlin.jvm.functions.Function1<Any?, Any?>,
        completion: Continuation<*>?,
        kind: Byte,
    ) : this(owner, state, { callback(it) }, completion)

    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect { action(it) }
    }
}
