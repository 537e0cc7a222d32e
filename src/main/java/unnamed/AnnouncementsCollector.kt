/*
 * Starts one of three long-running collections for an announcements screen, chosen by the variant
 * byte: variant 0 feeds the view model's state flow into a StateCollector, variant 1 feeds its
 * events into an EventObserver, and any other value hands an AdminSuspendLambda to
 * repeatOnLifecycle at Lifecycle.State.STARTED. invoke builds a fresh instance with the same
 * variant through create and drives it through invokeSuspend. The invoked flag separates the first
 * entry, which starts the work, from a later resume, which only rethrows a failure carried in the
 * resumed value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ACCIDENTAL_OVERRIDE", "UNCHECKED_CAST")

package unnamed

import androidx.lifecycle.Lifecycle

import com.fenbevex.tusky.components.announcements.AnnouncementsActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class AnnouncementsCollector(
    val activity: AnnouncementsActivity,
    completion: Continuation<Any?>?,
    val variant: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * False until the body has started its work; once set, re-entry only rethrows a failure
     * carried in the resumed value.
     */
    var invoked = false

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call runs a new copy, so this instance's invoked flag is never set by invoke.
        val collector = create(p1, p2 as Continuation<*>) as AnnouncementsCollector
        return when (variant.toInt()) {
            0 -> {
                collector.invokeSuspend(Unit)
                // Variant 0 reports suspension to the caller whatever invokeSuspend returned.
                COROUTINE_SUSPENDED
            }

            1 -> collector.invokeSuspend(Unit)
            else -> collector.invokeSuspend(Unit)
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (variant.toInt()) {
        0 -> AnnouncementsCollector(activity, completion as Continuation<Any?>, 0)
        1 -> AnnouncementsCollector(activity, completion as Continuation<Any?>, 1)
        else -> AnnouncementsCollector(activity, completion as Continuation<Any?>, 2)
    } as Continuation<Unit>

    override fun invokeSuspend(p: Any?): Any? {
        val r = COROUTINE_SUSPENDED

        when (variant.toInt()) {
            0 -> {
                if (invoked) {
                    if (!invoked) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(p)
                } else {
                    CoroutineSupport.throwOnFailure(p)
                    val holder = activity.viewModel().state
                    val observer = StateCollector(activity, 10)
                    // Set before starting so that, if the collection suspends and later resumes
                    // this continuation, the already-started branch is taken instead of collecting
                    // a second time.
                    invoked = true
                    // This coroutine is the collection's continuation, so when collection
                    // suspends, the suspension marker is passed straight up to the caller.
                    if (suspend { holder.flow.collect(observer) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === r) {
                        return r
                    }
                }
                // the collected flow never completes normally
                throw KotlinNothingValueException()
            }

            1 -> {
                if (invoked) {
                    if (!invoked) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(p)
                } else {
                    CoroutineSupport.throwOnFailure(p)
                    val events = activity.viewModel().events
                    val observer = EventObserver(activity, 18)
                    invoked = true
                    if (suspend { events.collect(observer) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === r) {
                        return r
                    }
                }
                return Unit
            }

            else -> {
                if (invoked) {
                    if (!invoked) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(p)
                } else {
                    CoroutineSupport.throwOnFailure(p)
                    val block = AdminSuspendLambda(22, null, activity)
                    invoked = true
                    // This coroutine is passed as the continuation, so a suspended result goes to
                    // the caller and a later resume re-enters invokeSuspend through the started
                    // branch.
                    val result = CoroutineBuilders.repeatOnLifecycle(
                        activity,
                        Lifecycle.State.STARTED,
                        block,
                        this
                    )
                    if (result === r) {
                        return r
                    }
                }
                return Unit
            }
        }
    }
}
