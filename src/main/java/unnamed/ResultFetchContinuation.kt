/*
 * Wraps a ResultFetcher's fetch as a two-argument suspend lambda with two variants, each copied
 * fresh by q on every call to n. Variant 0 calls fetch with this as continuation and returns its
 * result. Variant 1 passes the fetcher's dispatcher and a new variant-0 instance to ug5.Q. It then
 * turns the answer, or any failure thrown on the way, into a FetchOutcome and posts that outcome
 * to the fetcher's callback executor. In both variants, invoked separates the first run from the
 * resume after a suspension.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import java.util.concurrent.CancellationException

class ResultFetchContinuation(
    val source: ResultFetcher,
    continuation: uh1?,
    val variant: Byte
) : BaseSuspendLambda(2, continuation), TwoArgFunction {
    override fun n(value1: Any?, value2: Any?): Any? {
        val scope: tk1? = value1 as tk1?
        val continuation: uh1? = value2 as uh1?
        return when (variant) {
            0.toByte() -> {
                (q(continuation, scope) as ResultFetchContinuation).invokeSuspend(Unit)
            }
            else -> {
                (q(continuation, scope) as ResultFetchContinuation).invokeSuspend(Unit)
            }
        }
    }

    override fun q(continuation: uh1?, value: Any?): uh1 {
        val call = source
        return when (variant) {
            0.toByte() -> {
                ResultFetchContinuation(call, continuation, 0)
            }
            else -> {
                ResultFetchContinuation(call, continuation, 1)
            }
        }
    }

    var invoked = false

    override fun invokeSuspend(value: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var result: Any? = value
        val call = source
        when (variant) {
            0.toByte() -> {
                if (invoked) {
                    if (invoked) {
                        CoroutineFunctions.x(result)
                    } else {
                        Logger2.log("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    CoroutineFunctions.x(result)
                    invoked = true
                    result = call.fetch(this)
                    if (result == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                // Whatever fetch produced, at once or on resume, is returned unchanged.
                return result
            }
            else -> {
                // Runs the fetch on the fetcher's dispatcher and maps every failure to an outcome
                val outcome: FetchOutcome? = try {
                    if (invoked) {
                        if (invoked) {
                            CoroutineFunctions.x(result)
                        } else {
                            Logger2.log("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    } else {
                        CoroutineFunctions.x(result)
                        val context = call.dispatcher
                        // The inner instance has no continuation of its own; ug5.Q receives it
                        // together with this, and if Q suspends, the later resume brings its
                        // answer back as value.
                        val inner = ResultFetchContinuation(call, null, 0)
                        invoked = true
                        result = ug5.Q(context, inner, this)
                        if (result == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    // The cast is inside the try, so an answer of another type is caught below by
                    // the Throwable branch as a ClassCastException.
                    result as FetchOutcome?
                } catch (requestException: RequestException) {
                    FailedOutcome(requestException.reason)
                } catch (cancellationException: CancellationException) {
                    // On the JVM, kotlinx.coroutines' CancellationException is this same class, so
                    // coroutine cancellation also becomes a CancelledOutcome here rather than
                    // propagating.
                    CancelledOutcome(cancellationException)
                } catch (throwable: Throwable) {
                    LogTags.fetch
                    Logging.tree()
                    // Any other Throwable, after LogTags.fetch and Logging.tree() are touched,
                    // becomes ErrorOutcome(false).
                    ErrorOutcome(false)
                }
                val comparison = BooleanWrapper()
                val request = call.callbackExecutor

                // The outcome is handed over on the callback executor, which fills in the returned value
                request.post(RunnableWrapper(ServiceProvider3(outcome, comparison, call, 6.toByte()), 12.toByte()))
                return comparison.value
            }
        }
    }
}
