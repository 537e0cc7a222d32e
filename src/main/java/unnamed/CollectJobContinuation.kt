/*
 * Runs a flow collection as a hand-built suspend lambda. invoke makes a fresh instance through
 * create and runs its invokeSuspend. On its first run, invokeSuspend wraps sink in a
 * ForwardingCollector carrying the same variant tag and starts flow.collect with this object as
 * its continuation. The started flag is the only state kept between calls, and it separates that
 * first run from the resume that arrives when collection ends. The caller gets COROUTINE_SUSPENDED
 * if collection suspends, otherwise Unit.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend lambda that collects [flow] into a [ForwardingCollector] writing to [sink].
 */
class CollectJobContinuation(
    @JvmField val flow: EventFlow,
    @JvmField val sink: FlowCollector<Any?>,
    completion: Continuation<Any?>?,
    @JvmField val variant: Byte,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * False until invokeSuspend has launched collection; after that, any call into invokeSuspend
     * is treated as a resume and only checks the result.
     */
    @JvmField var started = false

    /**
     * scope is passed on to create but the new instance does not store it; each call works on a
     * new instance and leaves this one unchanged.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val unit = UnitValue.INSTANCE
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        return when (variant.toInt()) {
            0 -> (create(scope, continuation) as CollectJobContinuation).invokeSuspend(unit)
            else -> (create(scope, continuation) as CollectJobContinuation).invokeSuspend(unit)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (variant.toInt()) {
            // variant is copied into the new instance so it takes the same branch in
            // invokeSuspend.
            0 -> CollectJobContinuation(flow, sink, completion as Continuation<Any?>, 0)
            else -> CollectJobContinuation(flow, sink, completion as Continuation<Any?>, 1)
        } as Continuation<Unit>
    }

    override fun invokeSuspend(result: Any?): Any? {
        var unit: Any? = UnitValue.INSTANCE
        val suspended = COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val wasStarted = started
                if (wasStarted) {
                    if (wasStarted) {
                        // On resume, a failed result from the collect coroutine is rethrown; a
                        // successful one ends the lambda with Unit.
                        ResultSupport.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultSupport.throwOnFailure(result)
                    val collector = ForwardingCollector(sink, 0)
                    // The flag is set before collection starts, so a resume that arrives after a
                    // suspension enters the resume branch instead of starting a second collection.
                    started = true
                    // The collect block runs at once on the current thread with this as its
                    // completion; COROUTINE_SUSPENDED has to be passed up so the caller suspends
                    // too.
                    if (suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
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
                    // The only difference from variant 0 is the tag 1 given to
                    // ForwardingCollector.
                    val collector = ForwardingCollector(sink, 1)
                    started = true
                    if (suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
        }
    }
}
