@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity
import kotlinx.coroutines.CoroutineScope

// Collects one of the view model's streams for [activity]; [kind] selects which one.
class DirectConversationCoroutine(
    val activity: DirectConversationActivity,
    completion: ContinuationHandle?,
    val kind: Byte,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    var started: Boolean = false

    /**
     * Kind 1 always hands back the suspended marker from invoke, whatever its body returned.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val scope = receiver as CoroutineScope?
        val completion = continuation as ContinuationHandle?
        return when (kind.toInt()) {
            0 -> (create(completion, scope) as DirectConversationCoroutine).invokeSuspend(unit)
            1 -> {
                (create(completion, scope) as DirectConversationCoroutine).invokeSuspend(unit)
                // The body's return value is dropped on purpose, because that collection never
                // finishes with a value.
                CoroutineMarker.COROUTINE_SUSPENDED
            }
            else -> (create(completion, scope) as DirectConversationCoroutine).invokeSuspend(unit)
        }
    }

    override fun create(completion: ContinuationHandle?, receiver: Any?): ContinuationHandle {
        return when (kind.toInt()) {
            0 -> DirectConversationCoroutine(activity, completion, 0)
            1 -> DirectConversationCoroutine(activity, completion, 1)
            else -> DirectConversationCoroutine(activity, completion, 2)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        var result: Any? = UnitValue.INSTANCE
        var marker: CoroutineMarker? = null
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
                    // Kind 0 collects the conversation state stream with a ConversationCollector.
                    val conversationState = activity.getViewModel().conversationState
                    val collector = ConversationCollector(activity, 12)
                    started = true
                    if (conversationState.source.collect(collector, this) === suspended) {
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
                        // A resume reaching this point always throws, built from the resumed
                        // value.
                        throw ErrorFactory.unexpected(value)
                    }
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultChecks.throwOnFailure(value)
                    val closeEvents = activity.getViewModel().closeEvents
                    val collector = ConversationEventCollector(activity, 0)
                    started = true
                    (closeEvents.source as MutableState).collect(collector, this)
                    // The marker keeps the caller waiting until an error ends the collection.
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
                    // Kind 2 collects messages with a different ConversationEventCollector variant
                    // from kind 1.
                    val collector = ConversationEventCollector(activity, 1)
                    started = true
                    // Like kind 0, this returns Unit if collection finishes without suspending.
                    if (messages.collect(collector, this) === suspended) {
                        result = suspended
                    }
                }
                result
            }
        }
    }
}
