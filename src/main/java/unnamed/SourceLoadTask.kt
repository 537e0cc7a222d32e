@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * SuspendTaskContinuation's kind 28, moved out: what TimelineSourceViewModel starts for a source
 * whose load is not running. It loads the source's first page and records in the source's state
 * whether that load failed.
 */
class SourceLoadTask(
    completion: Continuation<Any?>?,
    private val receiver: TimelineSource,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit?>, Any?> {
    /** True once the load was called: a resumption reads its outcome from the result passed in. */
    private var started: Boolean = false

    override fun invokeSuspend(result: Any?): Any? = publishResult(result)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SourceLoadTask(completion as Continuation<Any?>?, receiver)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit?>): Any? =
        (create(scope, completion) as SourceLoadTask).invokeSuspend(Unit)

    /**
     * Loads through the holder's loader and records in state whether the load failed. Failures
     * other than cancellation are kept rather than thrown.
     */
    private fun publishResult(result: Any?): Any? {
        val holder = receiver
        var boxed: Any = Unit
        if (!started) {
            ResultKt.throwOnFailure(result)
            var loaded: Any? = null
            try {
                val loader = holder.source
                // The flag is set before the call, so a resumption takes the second branch and
                // reads the outcome from result.
                started = true
                loaded = loader.loadPage(this)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops. Every other exception is
                // kept as a FailedFuture.
                throw e
            } catch (e: Exception) {
                boxed = FailedFuture(e)
            }
            // If the load throws, loaded stays null, so the task goes on and records the failure.
            if (loaded === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        } else {
            try {
                ResultKt.throwOnFailure(result)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                boxed = FailedFuture(e)
            }
        }
        if (ApiErrorFactory.exceptionOrNull(boxed) != null) {
            holder.kind.name
        }
        val state = holder.state
        // The flag is true only when the load threw, whether at once or on resumption. A
        // successful value is not stored.
        state.value = LoadResult(1, boxed is FailedFuture)
        return Unit
    }
}
