/*
 * Collects one of two flows from the activity's view model while the activity's lifecycle allows
 * it, and hands each item to a ReportEventHandler. stateIndex picks the pair: 0 uses
 * navigationCommand with handler mode 0, any other value uses urlToOpen with mode 1. invoke routes
 * through create, which builds a fresh instance with the normalized index, then starts it with
 * Unit. The first entry starts collection; a resume only rethrows a failure and returns Unit.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE", "UNCHECKED_CAST")

package unnamed

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.flowWithLifecycle
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import com.fenbevex.tusky.components.report.ReportActivity

class ReportActivitySuspend(
    val activity: ReportActivity,
    completion: Continuation<Any?>?,
    val stateIndex: Byte,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    var resumed = false

    override fun invoke(cs: CoroutineScope, continuation: Continuation<Any?>): Any? =
        (create(cs, continuation) as ReportActivitySuspend).invokeSuspend(Unit)

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val index: Byte = if (stateIndex == 0.toByte()) 0 else 1
        return ReportActivitySuspend(activity, continuation as Continuation<Any?>, index) as Continuation<Unit>
    }

    override fun invokeSuspend(result: Any?): Any? {
        // value starts as Unit, so both a collection that ends without suspending and a normal
        // resume return Unit rather than the raw result.
        var value: Any? = Unit
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (resumed) {
            if (resumed) {
                ResultKt.throwOnFailure(result)
            } else {
                error(
                    "call to 'resume' before 'invoke' with coroutine"
                )
                value = null
            }
        } else {
            ResultKt.throwOnFailure(result)
            val combined = if (stateIndex == 0.toByte()) {
                // flowWithLifecycle with its default state only passes items while the lifecycle
                // is at least STARTED, so events are not handled while the activity is stopped.
                activity.viewModel.navigationCommand.flowWithLifecycle(activity.lifecycle)
            } else {
                activity.viewModel.urlToOpen.flowWithLifecycle(activity.lifecycle)
            }
            val sink = if (stateIndex == 0.toByte()) {
                ReportEventHandler(activity, 0)
            } else {
                ReportEventHandler(activity, 1)
            }
            // resumed is set before collecting so that a later resumption of this frame takes the
            // first branch instead of collecting again.
            resumed = true
            if (suspend { combined.collect { sink.invoke(it) } }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === coroutineSuspended) {
                value = coroutineSuspended
            }
        }
        return value
    }
}
