/*
 * Kind 0 collects the window layout info that WindowInfoTracker gives for activity and hands each
 * value to a LayoutCollector built on eventMessage. Kind 1 passes a fresh kind-0 block to
 * repeatOnLifecycle with state STARTED. invoke makes a fresh instance through create and runs it.
 * invokeSuspend starts the work on first entry, returns the marker if it suspended, and checks the
 * resumed value on a later entry.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.window.layout.WindowInfoTracker
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// Kind 0 forwards window layout updates to [eventMessage]; kind 1 runs kind 0 while [activity] is started.
class FlowObserverCoroutine(
    val activity: MainPaneFragment,
    val eventMessage: AdminPaneBinding,
    completion: ContinuationHandle?,
    val kind: Byte,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Tells a first entry to invokeSuspend from a resume; it is set just before the work starts.
     */
    var started: Boolean = false

    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val scope = receiver as CoroutineScope?
        val completion = continuation as ContinuationHandle?
        return when (kind.toInt()) {
            0 -> (create(scope, completion!!) as FlowObserverCoroutine).invokeSuspend(unit)
            else -> (create(scope, completion!!) as FlowObserverCoroutine).invokeSuspend(unit)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(receiver: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind.toInt()) {
            0 -> FlowObserverCoroutine(activity, eventMessage, completion as ContinuationHandle, 0)
            else -> FlowObserverCoroutine(activity, eventMessage, completion as ContinuationHandle, 1)
        } as Continuation<Unit>
    }

    override fun invokeSuspend(value: Any?): Any? {
        // Returned as is when the work finishes without suspending, or after a resume without a
        // failure.
        var result: Any? = UnitValue.INSTANCE
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        return when (kind.toInt()) {
            0 -> {
                val wasStarted = started
                if (wasStarted) {
                    if (wasStarted) {
                        ResultChecks.throwOnFailure(value)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(value)
                    val layoutInfo = WindowInfoTracker.getOrCreate(activity).windowLayoutInfo(activity)
                    val collector = LayoutCollector(eventMessage, 10)
                    started = true
                    if (suspend { layoutInfo.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        result = suspended
                    }
                }
                result
            }
            else -> {
                val wasStarted = started
                if (wasStarted) {
                    if (wasStarted) {
                        ResultChecks.throwOnFailure(value)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(value)
                    // The inner kind-0 block is built without a completion. repeatOnLifecycle is
                    // given this block as its continuation, so this block resumes only when
                    // repeatOnLifecycle returns.
                    val observer = FlowObserverCoroutine(activity, eventMessage, null, 0)
                    started = true
                    if (CoroutineBuilders.repeatOnLifecycle(activity, Lifecycle.State.STARTED, observer, this) === suspended) {
                        result = suspended
                    }
                }
                result
            }
        }
    }
}
