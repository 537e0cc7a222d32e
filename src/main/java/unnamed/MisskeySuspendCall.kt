/*
 * Wraps a call to repository.runRequest for a given account as a two-argument suspend lambda, with
 * stateIndex picking the mode passed in AccountInput (0 stays 0, any other value becomes 1).
 * invoke goes through create, which copies repository, id and the normalized index into a new
 * instance and stores the account argument, then starts that instance with Unit. On first entry
 * resumed is false, so the request is issued; a later resume only rethrows a failure or passes the
 * result through.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class MisskeySuspendCall(
    val repository: ModerationViewModel2,
    val id:         String,
    completion:     Continuation<Any?>?,
    val stateIndex: Byte,
) : SuspendLambda(2, completion), Function2<Account2, Continuation<Any?>, Any?> {

    var resumed = false
    var account: Any? = null

    override fun invoke(a: Account2, continuation: Continuation<Any?>): Any? =
        (create(a, continuation) as MisskeySuspendCall).invokeSuspend(Unit)

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // Any nonzero stateIndex is folded to 1, e.g. 5 becomes 1, so invokeSuspend only ever sees
        // the two modes.
        val index: Byte = if (stateIndex == 0.toByte()) 0 else 1
        val next = MisskeySuspendCall(repository, id, continuation, index)
        next.account = value
        return next as Continuation<Unit>
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val current = account as Account2?
        if (resumed) {
            if (resumed) {
                ResultKt.throwOnFailure(value)
            } else {
                throw IllegalStateException(
                    "call to 'resume' before 'invoke' with coroutine"
                )
                value = null
            }
        } else {
            ResultKt.throwOnFailure(value)
            val arg = if (stateIndex == 0.toByte()) {
                AccountInput(current, id, null, 0)
            } else {
                AccountInput(current, id, null, 1)
            }

            // account is cleared before suspending, since a resume takes the resumed branch and
            // never uses it again.
            account = null
            resumed = true
            // If runRequest suspends, COROUTINE_SUSPENDED is returned and this instance is later
            // resumed with the result, which the resumed branch hands back.
            value = suspend { repository.runRequest(arg) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
            if (value === coroutineSuspended) {
                value = coroutineSuspended
            }
        }
        return value
    }
}
