/*
 * Runs a one-step suspendable task for the host's activity. With kind 0 it collects the
 * WindowInfoTracker window-layout flow into a DispatchCollector built on the host. With any other
 * kind it hands a new kind-0 instance to repeatOnLifecycle at STARTED. invoke runs the first step
 * of a fresh copy made by create, and a later resume re-enters invokeSuspend, which then only
 * rethrows a failure or returns Unit.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlinx.coroutines.CoroutineScope

import androidx.lifecycle.Lifecycle

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.window.layout.WindowInfoTracker

class LifecycleFlowCollector(
    val host: MainNavController,
    completion: Continuation<*>?,
    val kind: Byte
) : SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<CoroutineScope?, Continuation<*>?, Any?> {

    /**
     * Set just before the single suspending call, so that re-entering invokeSuspend is read as a
     * resume and not as a first run.
     */
    var invoked: Boolean = false

    override fun invoke(p1: CoroutineScope?, p2: Continuation<*>?): Any? {
        return (this.create(p1, p2!!) as LifecycleFlowCollector).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The copy keeps kind 0 as 0 and maps every other kind to 1, and invokeSuspend treats
        // every nonzero kind alike.
        return LifecycleFlowCollector(
            host,
            completion,
            if (this.kind == 0.toByte()) 0.toByte() else 1.toByte()
        ) as Continuation<Unit>
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (this.invoked) {
            if (this.invoked) {
                ResultKt.throwOnFailure(result)
            } else {
                CollectionFactory.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            return Unit
        }
        ResultKt.throwOnFailure(result)
        val activity = this.host.activity
        val outcome = if (this.kind == 0.toByte()) {
            // Collects the layout updates of the activity's window.
            val layoutUpdates = WindowInfoTracker.getOrCreate(activity).windowLayoutInfo(activity)
            val collector = DispatchCollector(this.host, 4.toByte())
            this.invoked = true
            // Passing this as completion makes the collection resume this instance when it ends;
            // invoked must already be true so that the resume takes the early return.
            suspend { layoutUpdates.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
        } else {
            // Runs the collection above each time the activity is at least started.
            val block = LifecycleFlowCollector(this.host, null, 0.toByte())
            this.invoked = true
            CoroutineBuilders.repeatOnLifecycle(activity, Lifecycle.State.STARTED, block, this)
        }
        // Any result other than the suspension marker means the step finished at once, so the task
        // completes with Unit.
        return if (outcome === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
    }
}
