/*
 * Runs a block for each value a flow emits, cancelling the block started for the previous value
 * first.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ScopedFlowLauncher<T>(
    private val jobHolder: Ref.ObjectRef<Job?>,
    private val launchScope: CoroutineScope,
    private val block: Effect,
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The previous job is cancelled and then joined, so at most one block runs per holder at
        // any time.
        jobHolder.element?.apply {
            cancel(ScopedChildCancelledException("Child of the scoped flow was cancelled"))
            join()
        }
        // UNDISPATCHED runs the block on the emitting thread up to its first suspension, before
        // emit returns.
        jobHolder.element = launchScope.launch(start = CoroutineStart.UNDISPATCHED) {
            block(collector, value)
        }
    }
}
