/*
 * Runs ChatViewModel's status load as a coroutine state machine: invoke builds a fresh instance
 * through create and starts it with Unit, and runStatusFlow does the work. On first entry it calls
 * the view model's fetch; if that suspends, this same object is resumed later with the fetch's
 * outcome, and `started` routes that resumption past the call. A Success stores the api type and
 * the statuses; a Failure keeps the items and records the error.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import unnamed.Outcome.Failure
import unnamed.Outcome.Success

/**
 * SuspendTaskContinuation's kind 12, moved out: what ChatViewModel.refresh launches. It fetches
 * the statuses through the view model's admin account and puts them in its state, or the error
 * the fetch failed with.
 */
class ChatStatusesLoad(
    completion: Continuation<Any?>?,
    private val receiver: ChatViewModel,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit?>, Any?> {
    /** True once the fetch was called: a resumption reads its outcome from the result passed in. */
    private var started: Boolean = false

    override fun invokeSuspend(result: Any?): Any? = runStatusFlow(result)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ChatStatusesLoad(completion as Continuation<Any?>?, receiver)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit?>): Any? =
        (create(scope, completion) as ChatStatusesLoad).invokeSuspend(Unit)

    private fun runStatusFlow(result: Any?): Any? {
        val chatViewModel = receiver as ChatViewModel
        val state = chatViewModel.state
        val loaded = if (started) {
            ResultKt.throwOnFailure(result)
            result
        } else {
            ResultKt.throwOnFailure(result)
            val block = FetchStatusesBlock(2, null, 24)
            started = true
            // This object is the fetch's continuation, so a suspended fetch later re-enters
            // invokeSuspend with its Outcome as the result.
            val fetched = suspend { chatViewModel.fetch(block) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
            if (fetched == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            fetched
        }
        val box = loaded as Outcome
        if (box is Success) {
            val pair = box.value as Pair<Any?, Any?>
            val apiType = pair.first as ApiType?
            val statuses = pair.second as List<*>?
            chatViewModel.apiType.set(apiType)
            // The whole state is replaced, so loading becomes false and any earlier error is
            // cleared.
            state.value = ChatUiState(statuses, false, null)
        }
        if (box is Failure) {
            val error = box.error as ApiError2?
            while (true) {
                val value = state.value
                val current = value as ChatUiState
                // Mask 9 is 0b1001: bit 0 keeps the items; bits 1 and 2 are clear, so loading
                // becomes false and error becomes the failure.
                val newValue = ChatUiState.copyDefault(current, null, false, error, 9)
                // A retry covers any write to the state between the read and this swap, which
                // would otherwise be lost.
                if (state.compareAndSet(value, newValue)) {
                    break
                }
            }
        }
        return Unit
    }
}
