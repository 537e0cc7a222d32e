/*
 * Drains one of several source shapes into a ValueCollector, chosen by kind. The shapes are a
 * plain flow, a flow held by a FlowHolder, a ForwardingFlowCollector, a suspend block run against
 * a closable scope, or an array of blocks combined through CommonUtils2.runFlowChain. The three
 * flow-like kinds wrap the collector in a SwitchingSuspendInvoker, each with its own code.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

// Collects the source selected by kind into the given collector
class CoroutineInvoker(
    val target: Any,
    val kind: Byte,
) : SuspendBlock {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: ValueCollector): Any? {
        // Any kind outside 0 to 3, negative bytes included, falls to the chain branch, which needs
        // target to be an Array<SuspendBlock>.
        when (kind.toInt()) {
            0 -> (target as Flow<Any?>).collect(SwitchingSuspendInvoker(collector, 0))
            1 -> (target as FlowHolder).flow.collect(
                SwitchingSuspendInvoker(
                    collector,
                    4,
                ),
            )
            2 -> (target as ForwardingFlowCollector<Any?>).collect(
                SwitchingSuspendInvoker(
                    collector,
                    5,
                ),
            )
            3 -> {
                val scope = ScopeHolder(collector, coroutineContext)
                try {
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        (target as SuspendOpPair<Any?>).invoke(scope, continuation)
                    }
                } finally {
                    // Runs on normal completion and on exceptions, so the scope is released
                    // however the block ends.
                    scope.close()
                }
            }
            else -> {
                val chainSuspend = target as Array<SuspendBlock>
                val rehydrater = SplashDependencyFactory(chainSuspend, 1)
                // The arity constructor selects FilterCoroutine's kind 1 mode, which reduces the
                // chained values to the first ConstraintsState other than ConstraintsMet.
                val suspender = FilterCoroutine(3, null)
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    CommonUtils2.runFlowChain(continuation, collector, rehydrater, suspender, chainSuspend)
                }
            }
        }
        // Whatever a branch produces is dropped, so the caller gets Unit.
        return Unit
    }
}
