/*
 * Runs one of three collections for a direct conversation screen, chosen by kind. Kind 0 feeds the
 * view model's conversation state to a StateCollector. Kinds 1 and 2 feed its close events and its
 * messages to a ConversationEventCollector. invoke goes through create, which makes a fresh
 * instance with the same activity and kind bound to the given completion, and then runs it.
 * invokeSuspend starts the collection on first entry; a later entry returns or throws depending on
 * kind.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Collects one of the view model's streams for [activity]; [kind] selects which one.
class DirectConversationCoroutine(
    val activity: DirectConversationActivity,
    completion: ContinuationHandle?,
    val kind: Byte,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * False on first entry to invokeSuspend. It is set just before the collection starts, so that
     * a resume takes the other path.
     */
    var started: Boolean = false

    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val scope = receiver as CoroutineScope?
        val completion = continuation as ContinuationHandle?
        return when (kind.toInt()) {
            0 -> (create(scope, completion!!) as DirectConversationCoroutine).invokeSuspend(unit)
            // Kind 1 always reports the suspension marker to its caller, whatever its first run
            // returned.
            1 -> {
                (create(scope, completion!!) as DirectConversationCoroutine).invokeSuspend(unit)
                CoroutineMarker.COROUTINE_SUSPENDED
            }
            else -> (create(scope, completion!!) as DirectConversationCoroutine).invokeSuspend(unit)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(receiver: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The new instance copies only activity and kind; the scope receiver is not kept.
        return when (kind.toInt()) {
            0 -> DirectConversationCoroutine(activity, completion as ContinuationHandle, 0)
            1 -> DirectConversationCoroutine(activity, completion as ContinuationHandle, 1)
            else -> DirectConversationCoroutine(activity, completion as ContinuationHandle, 2)
        } as Continuation<Unit>
    }

    override fun invokeSuspend(value: Any?): Any? {
        // Kinds 0 and 2 return this Unit if their collection returns without suspending or resumes
        // without a failure.
        var result: Any? = UnitValue.INSTANCE
        var marker: Any? = null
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
                    val conversationState = activity.getViewModel().conversationState
                    val collector = StateCollector(activity, 12)
                    started = true
                    // The collection runs with this block as its continuation. The marker is
                    // returned only if the collection suspends.
                    if (suspend { conversationState.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        result = suspended
                    }
                }
                result
            }
            1 -> {
                val wasStarted = started
                if (wasStarted) {
                    // This collection never completes normally.
                    if (wasStarted) {
                        // Any resume, whatever its value, becomes an error thrown from
                        // ApiErrorFactory.resumeFailure.
                        throw ApiErrorFactory.resumeFailure(value)
                    }
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultChecks.throwOnFailure(value)
                    val closeEvents = activity.getViewModel().closeEvents
                    val collector = ConversationEventCollector(activity, 0)
                    started = true
                    // The close events' source must be a MutableState. The marker is returned even
                    // when the collection came back without suspending.
                    suspend { (closeEvents.source as MutableState).collect(collector) }.startCoroutineUninterceptedOrReturn(this)
                    marker = suspended
                }
                marker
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
                    val messages = activity.getViewModel().messages
                    val collector = ConversationEventCollector(activity, 1)
                    started = true
                    if (suspend { messages.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        result = suspended
                    }
                }
                result
            }
        }
    }
}
