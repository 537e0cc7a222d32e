/*
 * Posts params to a Misskey admin endpoint in two suspendable steps. The first builds a request
 * body with the owner's client and posts it; the second runs ReadAsideLambda3 on the response
 * inside withContext, using the client's context. label records the step: 0 starts, 1 resumes with
 * the post response, and 2 returns the final result.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.jvm.functions.Function1
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// Posts the parameters to a Misskey admin endpoint, then handles the response in the client's coroutine context.
class MisskeyAdminPostContinuation3(private val owner: MisskeyAdminCalls, private val endpoint: String, private val params: Array<Pair<Any?, Any?>>, completion: Continuation<Any?>?) : ArityFunctionBase(1, completion), Function1<Any?, Any?> {
    private var label = 0
    /**
     * Keeps the client across the post suspension and is cleared once the response arrives.
     */
    private var client: MisskeyClient? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return MisskeyAdminPostContinuation3(owner, endpoint, params, p1 as Continuation<Any?>).invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        // getOrThrow rethrows a failed resumption before label is examined.
        var result: Any? = value.getOrThrow()
        val self: MisskeyClient
        when (label) {
            1 -> {
                self = client!!
                ResultChecks.throwOnFailure(result)
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                return result
            }
            else -> {
                ResultChecks.throwOnFailure(result)
                self = owner.client()
                val binders = self.buildBody(*params)
                client = self
                label = 1
                // Posting with this instance as the continuation makes a suspended post resume
                // here at label 1.
                result = (suspend { self.post(endpoint, binders, false) }).startCoroutineUninterceptedOrReturn(this)
                if (result == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        }
        val call = result as Response2
        client = null
        label = 2
        @Suppress("UNCHECKED_CAST")
        val readAside = ReadAsideLambda3(self, call, endpoint, null) as suspend CoroutineScope.() -> Any?
        return (suspend { withContext(self.contextOf(), readAside) }).startCoroutineUninterceptedOrReturn(this)
    }
}
