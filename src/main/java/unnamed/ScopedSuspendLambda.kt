/*
 * Runs LoadWithFallback with repository, both flags and block inside the given context and returns
 * its result; the scope passed to invoke is ignored.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ScopedSuspendLambda(
    private val context: kotlin.coroutines.CoroutineContext,
    private val repository: AccountRepository,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
    private val block: suspend () -> Any?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = withContext(context) {
        LoadWithFallback(repository, firstFlag, secondFlag, block).invoke()
    }
}
