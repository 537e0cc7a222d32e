package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.yield

/**
 * A block DefaultTaskRunner runs (TaskRunnerCalls'): kind 22 lets the other tasks waiting on the
 * dispatcher run first, kind 23 only checks that the runner's scope is still active.
 */
class RunnerBlock(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (kind == 22) yield() else scope.ensureActive()
        return Unit
    }
}
