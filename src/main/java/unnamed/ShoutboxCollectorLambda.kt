/*
 * Runs one of three coroutine bodies for the shoutbox activity, chosen by the variant byte.
 * Variant 0 collects the view model's state, variant 1 collects its wsEvents, and any other
 * variant hands a LifecycleBlock and Lifecycle.State.STARTED to
 * CoroutineBuilders.repeatOnLifecycle. invoke casts its arguments to a scope and a continuation,
 * create makes a fresh instance for the same variant, and invokeSuspend does the work. The invoked
 * flag records whether the body has started, so a later resume only checks the result instead of
 * starting again. The suppressions let the class extend and call coroutine internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ACCIDENTAL_OVERRIDE")

package unnamed

import androidx.lifecycle.Lifecycle
import com.fenbevex.tusky.components.chat.shoutbox.ShoutboxActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The arity 2 passed to SuspendLambda matches invoke's two arguments, the scope and the completion
 * continuation.
 */
class ShoutboxCollectorLambda(
    @JvmField val activity: ShoutboxActivity,
    completion: Continuation<Any?>?,
    @JvmField val variant: Byte
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {

    override fun invoke(a: Any?, b: Any?): Any? {
        val scope = a as CoroutineScope
        val completion = b as Continuation<*>
        return when (variant) {
            // For variant 0 the caller is always told the coroutine suspended, whatever
            // invokeSuspend returned.
            0.toByte() -> {
                (create(scope, completion) as ShoutboxCollectorLambda).invokeSuspend(Unit)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
            1.toByte() -> (create(scope, completion) as ShoutboxCollectorLambda).invokeSuspend(Unit)
            else -> (create(scope, completion) as ShoutboxCollectorLambda).invokeSuspend(Unit)
        }
    }

    /**
     * Only the completion is kept; the scope argument is not used. Any variant other than 0 or 1
     * is rebuilt as 2. For example, variant 5 yields a new instance with variant 2, which
     * invokeSuspend also runs through its else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(first: Any?, second: Continuation<*>): Continuation<Unit> =
        when (variant) {
            0.toByte() -> ShoutboxCollectorLambda(activity, second as Continuation<Any?>, 0.toByte())
            1.toByte() -> ShoutboxCollectorLambda(activity, second as Continuation<Any?>, 1.toByte())
            else -> ShoutboxCollectorLambda(activity, second as Continuation<Any?>, 2.toByte())
        } as Continuation<Unit>

    /**
     * Must be set before the inner call starts, because that call gets this instance as its
     * continuation and a resume re-enters invokeSuspend expecting true.
     */
    @JvmField
    var invoked = false

    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0.toByte() -> {
                when (invoked) {
                    false -> {
                        ResultKt.throwOnFailure(result)
                        val errorPolicy = activity.viewModel.state
                        val callbacks = ShoutboxCallbacks(activity, 0.toByte())
                        invoked = true
                        // When collection suspends, COROUTINE_SUSPENDED is passed up to the
                        // caller. If it returns instead, control falls to the throw below.
                        if (suspend { errorPolicy.collect(callbacks) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === CoroutineSingletons.COROUTINE_SUSPENDED)
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    // On a resume the result is checked, and the branch then ends at the same
                    // throw as the first pass.
                    true -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // collecting this flow never returns normally
                throw KotlinNothingValueException()
            }
            1.toByte() -> {
                when (invoked) {
                    false -> {
                        ResultKt.throwOnFailure(result)
                        val wsEvents = activity.viewModel.wsEvents
                        val callbacks = ShoutboxCallbacks(activity, 1.toByte())
                        invoked = true
                        if (suspend { wsEvents.collect(callbacks) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === CoroutineSingletons.COROUTINE_SUSPENDED)
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    true -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Unlike variant 0, a finished wsEvents collection returns Unit normally.
                return Unit
            }
            else -> {
                when (invoked) {
                    false -> {
                        ResultKt.throwOnFailure(result)
                        val repeatOnLifecycleBlock = LifecycleBlock(15, null, activity)
                        invoked = true
                        // This instance is the continuation that repeatOnLifecycle resumes when it
                        // finishes after suspending.
                        if (CoroutineBuilders.repeatOnLifecycle(activity, Lifecycle.State.STARTED, repeatOnLifecycleBlock, this) === CoroutineSingletons.COROUTINE_SUSPENDED)
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    true -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached either when repeatOnLifecycle returned without suspending or on the
                // resume after it did.
                return Unit
            }
        }
    }
}
