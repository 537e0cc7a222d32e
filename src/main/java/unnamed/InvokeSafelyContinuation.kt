package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The frame of Utils.invokeExceptionHandler: its label, the saved cause and the result it resumes with.
 * On resume it runs the handler's second step and hands the outcome to the caller's continuation.
 */
class InvokeSafelyContinuation(@JvmField val completion: Continuation<Any?>) : Continuation<Any?> {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var savedCause: Any? = null

    override val context: CoroutineContext
        get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        val failure = result.exceptionOrNull()
        this.result = if (failure != null) KotlinRuntime2.createFailure(failure) else result.getOrNull()
        label = label or Int.MIN_VALUE
        val outcome = try {
            // The second step reads only the frame; the collector and action were used by the first.
            Utils.invokeExceptionHandler(FlowCollector { }, { _, _, _ -> Unit }, null, this)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) {
            completion.resumeWith(Result.success(outcome))
        }
    }
}
