/*
 * Suspends until the deferred completes, then returns its value or rethrows its failure.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred

class DelayedCallCoroutine(
    private val source: CompletableDeferred<Any?>,
    private val mode: Byte,
) {
    suspend fun invokeSuspend(): Any? {
        return source.await()
    }
}
