package unnamed

import kotlin.coroutines.Continuation

/** Two values as a pair (AdminBlocksLoadLambda's kind 3: the running changes' keys with the tab chosen). */
class PairCombiner(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?, Any?) -> Pair<Any?, Any?> {

    override suspend fun invoke(first: Any?, second: Any?): Pair<Any?, Any?> = Pair(first, second)
}
