/*
 * Builds a channel-backed flow from the producer block r; create makes copies with new buffer
 * settings, and collection fails unless the block closed the channel before returning.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope

class CallbackFlowBuilder(
    val r: suspend (ProducerScope<Any?>) -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : zy0(r, context, capacity, onBufferOverflow) {
    /**
     * Returns a new builder that reuses the same block r with the given context, capacity and
     * overflow policy, leaving this one unchanged.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): yy0 {
        return CallbackFlowBuilder(r, context, capacity, onBufferOverflow)
    }

    /**
     * Passes only when the channel is closed for send after the block returns; otherwise the block
     * ended without awaitClose.
     */
    override suspend fun collectTo(scope: ProducerScope<Any?>) {
        super.collectTo(scope)
        val channel = scope.channel
        if (channel.isClosedForSend) {
            return
        }
        throw IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
    }
}
