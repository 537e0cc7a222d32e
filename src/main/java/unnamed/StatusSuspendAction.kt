/*
 * Sends a StatusActionRequest for one status through viewModel.performRequest and reacts to the
 * ApiResult2 it returns. The result is handled the same way whether performRequest returns at once
 * or resumes this frame later. On an ApiSuccess it updates the status with StatusTransform(8) and,
 * when the HideMutedState is enabled, emits a StatusEvent for the status id; the result is then
 * returned either way.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import unnamed.ApiSuccess as Success
import kotlin.jvm.functions.Function1
import com.fenbevex.tusky.entity.Status

class StatusSuspendAction(
    val viewModel: StatusRepository,
    val status: Status,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {

    var resumed = false

    override fun invoke(continuation: Continuation<Any?>): Any? =
        StatusSuspendAction(viewModel, status, continuation).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        var value: Any? = result
        if (resumed) {
            if (resumed) {
                ResultKt.throwOnFailure(value)
            } else {
                CollectionFactory.throwIllegalStateWithMessage(
                    "call to 'resume' before 'invoke' with coroutine"
                )
                return null
            }
        } else {
            ResultKt.throwOnFailure(value)
            val request = StatusActionRequest(status, null, 0)
            // resumed is set before the call, so a resumption skips straight to the result
            // handling below.
            resumed = true
            value = viewModel.performRequest(request, this)
            if (value === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
        val outcome = value as ApiResult2<*>
        // Any other ApiResult2 is returned without updating the status or emitting an event.
        if (outcome is Success) {
            viewModel.updateStatus(status, StatusTransform(8))
            if ((viewModel.accountStore.state.value as HideMutedState).enabled) {
                EventHubImpl.events.tryEmit(StatusEvent(status.id))
            }
        }
        return outcome
    }
}
