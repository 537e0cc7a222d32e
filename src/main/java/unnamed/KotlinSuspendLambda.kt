@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation

/**
 * kotlin's SuspendLambda for the lambdas written as state machines: invokeSuspend hands the raw
 * result (a value or a failure) to u, or the subclass overrides invokeSuspend(result: Any?) itself.
 */
abstract class KotlinSuspendLambda(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion) {
    open fun u(result: Any?): Any? = invokeSuspend(result)

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("invokeSuspendValue")
    override fun invokeSuspend(result: Any?): Any? = u(result)
}
