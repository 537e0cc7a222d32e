package unnamed

import kotlin.jvm.functions.Function1
import kotlin.coroutines.coroutineContext

class SuspendInvoker(
    val data: Any,
    val arg: Any,
    val kind: Byte
) : ValueStream {
    // kind selects the operator that is applied to data, with arg as its parameter
    override suspend fun invoke(collector: ValueSink) {
        when (kind.toInt()) {
            // Kind 0 passes mode 0 and kind 1 passes its own kind, so the dispatcher mode always
            // equals kind here.
            0 -> (data as ValueStream).invoke(SuspendDispatcher(collector, arg as Function1<*, *>, 0))
            1 -> (data as ValueStream).invoke(SuspendDispatcher(collector, arg as Account, kind))
            // Runs the block after the upstream has finished, or hands it the failure first
            2 -> {
                val block = arg as suspend ValueSink.(Throwable?) -> Unit
                try {
                    (data as SuspendCallable).invoke(collector)
                } catch (ex: Throwable) {
                    // On failure the block gets the exception, the exception is rethrown, and the
                    // success path below never runs.
                    invokeExceptionHandler(ThrowableResult(ex), block, ex)
                    throw ex
                }
                val handler = ScopeHolder(collector, coroutineContext)
                try {
                    block(handler, null)
                } finally {
                    // The handler is closed even when the block throws.
                    handler.close()
                }
            }
            // Passes an upstream failure to the handler instead of rethrowing it
            3 -> {
                // Returns the upstream failure instead of throwing it; null means it completed
                // normally.
                val cause = doOperation(data as ValueStream, collector)
                if (cause != null) {
                    (arg as suspend ValueSink.(Throwable) -> Unit)(collector, cause)
                }
            }
            // Collects the upstream again for as long as the predicate accepts the failure
            4 -> {
                // Counts accepted retries, so the predicate sees 0 on the first failure, 1 on the
                // second, and so on.
                var attempt = 0L
                var shallRetry: Boolean
                do {
                    shallRetry = false
                    val cause = doOperation(data as TransformingFlow, collector)
                    if (cause != null) {
                        if ((arg as SuspendPredicate).test(collector, cause, attempt)) {
                            shallRetry = true
                            attempt++
                        } else {
                            // A rejected failure ends the loop and reaches the caller.
                            throw cause
                        }
                    }
                } while (shallRetry)
            }
            5 -> {
                val fi = BooleanWrapper()
                (data as Effect).invoke(FlowOperator(fi, collector, arg as OperatorFunction))
            }
            else -> collector.runFlowChain(
                SelectMode.DEFAULT,
                ChainStep(null, arg as ApiInvoker),
                data as Array<ValueStream>
            )
        }
    }
}
