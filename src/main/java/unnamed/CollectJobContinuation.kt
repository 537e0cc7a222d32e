@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

/**
 * Suspend lambda that collects [flow] into a [ForwardingCollector] writing to [sink].
 */
class CollectJobContinuation(
    @JvmField val flow: EventFlow,
    @JvmField val sink: EventSink,
    completion: TaskContinuation?,
    @JvmField val variant: Byte,
) : SuspendLambdaBase(2, completion), LambdaFunction2 {
    /**
     * Serves as the state label. It is false before collecting and true once collect has begun, so
     * a resume only rethrows a failure.
     */
    @JvmField var started = false

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val continuation = completion as TaskContinuation
        return when (variant.toInt()) {
            // create returns a fresh copy, so started is false at the start of every invocation.
            0 -> (create(continuation, scope) as CollectJobContinuation).invokeSuspend(unit)
            else -> (create(continuation, scope) as CollectJobContinuation).invokeSuspend(unit)
        }
    }

    /**
     * The value argument is ignored. Only flow, sink and variant carry over, with the new
     * completion.
     */
    override fun create(completion: TaskContinuation?, value: Any?): TaskContinuation {
        return when (variant.toInt()) {
            0 -> CollectJobContinuation(flow, sink, completion, 0)
            else -> CollectJobContinuation(flow, sink, completion, 1)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var unit: Any? = UnitValue.INSTANCE
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            // The two variants differ only in the mode passed to ForwardingCollector.
            0 -> {
                val wasStarted = started
                if (wasStarted) {
                    if (wasStarted) {
                        ResultSupport.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultSupport.throwOnFailure(result)
                    val collector = ForwardingCollector(sink, 0)
                    // Set before collect so a resume after suspension takes the started branch.
                    started = true
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            else -> {
                val wasStarted = started
                if (wasStarted) {
                    if (wasStarted) {
                        ResultSupport.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultSupport.throwOnFailure(result)
                    val collector = ForwardingCollector(sink, 1)
                    started = true
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
        }
    }
}
