@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation

/**
 * kotlin's SuspendLambda for the lambdas written as state machines whose invokeSuspend takes the
 * raw result (a value or a failure). Their `override fun invokeSuspend(result: Any?)` has the JVM
 * signature of kotlin's invokeSuspend(Result), so the coroutine machinery calls it directly (each
 * such file says `@file:Suppress("ACCIDENTAL_OVERRIDE")` for that); the hook here is what Kotlin
 * sees them override.
 */
abstract class SuspendLambda(arity: Int, completion: Continuation<Any?>?) :
    kotlin.coroutines.jvm.internal.SuspendLambda(arity, completion) {

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("invokeSuspendValue")
    abstract fun invokeSuspend(result: Any?): Any?

    override fun invokeSuspend(result: Result<Any?>): Any? = invokeSuspend(result.value)
}

/** The same base under the other names its subclasses use. */
typealias SuspendLambdaBase = SuspendLambda
typealias CoroutineLambda = SuspendLambda
