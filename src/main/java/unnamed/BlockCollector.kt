package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Hands each value to [block], a suspend lambda seen as its invoke(value, continuation). */
class BlockCollector(
    private val block: BinaryOperation,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        suspendCoroutineUninterceptedOrReturn<Any?> { c -> block.invoke(value, c) }
    }
}
