/*
 * Runs a suspending block as a coroutine body and routes its outcome to one of two callbacks: a
 * returned value goes to onSuccess, and a thrown exception other than cancellation goes to
 * onFailure. invoke makes a fresh copy through create and starts it. invokeSuspend handles both
 * the first entry and the resume after the block suspended, and the started flag tells the two
 * apart.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import java.util.concurrent.CancellationException

public class CatchingCoroutine(
    public val block: (Any?) -> Any?,
    public val onSuccess: (Any?) -> Any?,
    public val onFailure: (Any?) -> Any?,
    completion: Continuation<Unit>?,
    public val kind: Byte
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    public var started: Boolean = false

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // A new instance is made for each call, so each run starts with started false and the
        // given completion.
        val create = create(scope, completion) as CatchingCoroutine
        return create.invokeSuspend(Unit)
    }

    /**
     * In the copy any nonzero kind becomes 1: kind 7 gives 1, and kind 0 stays 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        CatchingCoroutine(
            block,
            onSuccess,
            onFailure,
            completion as Continuation<Unit>?,
            if (kind == 0.toByte()) 0 else 1
        )

    override fun invokeSuspend(result: Any?): Any? {
        val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
        // On resume the block's result arrives here. A failure is rethrown by throwOnFailure and
        // turned back into a failure value, so it reaches onFailure the same way as an exception
        // thrown on first entry.
        val callResult: Any? = if (started) {
            try {
                ResultKt.throwOnFailure(result)
                result
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                KotlinRuntime2.createFailure(e)
            }
        } else {
            // A failure handed to the very first entry sits outside the try, so it is thrown out
            // of invokeSuspend and not passed to onFailure.
            ResultKt.throwOnFailure(result)
            try {
                // This is set before the block runs, so a resume after suspension takes the other
                // branch.
                started = true
                val value = block(this)
                // The marker goes back to the caller, and the callbacks run later, when the block
                // resumes this continuation.
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                value
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                KotlinRuntime2.createFailure(e)
            }
        }

        try {
            val exception = ResultBox.exceptionOrNull(callResult)
            if (exception == null) onSuccess(callResult) else onFailure(exception)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // errors thrown by the callbacks are swallowed
        }
        return Unit
    }
}
