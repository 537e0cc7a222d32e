@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

// Kind 0 forwards window layout updates to [eventMessage]; kind 1 runs kind 0 while [activity] is started.
class FlowObserverCoroutine(
    val activity: HostActivity,
    val eventMessage: EventMessage,
    completion: ContinuationHandle?,
    val kind: Byte,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set before suspending, so a resume takes the result path instead of starting a second
     * collection.
     */
    var started: Boolean = false

    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val scope = receiver as CoroutineScope?
        val completion = continuation as ContinuationHandle?
        return when (kind.toInt()) {
            // Both kinds run a copy made by create, which keeps the kind and takes the new
            // completion.
            0 -> (create(completion, scope) as FlowObserverCoroutine).invokeSuspend(unit)
            else -> (create(completion, scope) as FlowObserverCoroutine).invokeSuspend(unit)
        }
    }

    override fun create(completion: ContinuationHandle?, receiver: Any?): ContinuationHandle {
        return when (kind.toInt()) {
            0 -> FlowObserverCoroutine(activity, eventMessage, completion, 0)
            else -> FlowObserverCoroutine(activity, eventMessage, completion, 1)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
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
                    val layoutInfo = WindowTrackers.getOrCreate(activity).layoutInfo(activity)
                    val collector = LayoutCollector(eventMessage, 10)
                    started = true
                    // The marker is returned only if collection suspends; otherwise the result is
                    // Unit.
                    if (layoutInfo.collect(collector, this) === suspended) {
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
                    // The kind 0 block is built without a completion and handed over to be run
                    // while the activity is STARTED.
                    val observer = FlowObserverCoroutine(activity, eventMessage, null, 0)
                    started = true
                    // started is already true here, so the lifecycle call runs at most once for
                    // this instance.
                    if (CoroutineBuilders.repeatOnLifecycle(activity, Lifecycle.State.STARTED, observer, this) === suspended) {
                        result = suspended
                    }
                }
                result
            }
        }
    }
}
