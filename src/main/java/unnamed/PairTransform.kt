package unnamed

import kotlin.coroutines.Continuation

/**
 * A two-value transform for combine, by kind: kind 3 pairs the values (kotlin's Pair constructor,
 * as combine's transform). [flags] is the function reference's flags.
 */
class PairTransform(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") flags: Int,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        3 -> Pair(first, second)
        else -> throw IllegalArgumentException("PairTransform kind $kind")
    }
}
