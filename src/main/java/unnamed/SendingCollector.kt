/*
 * Forwards each emitted value into the producer's channel. Mode 0 sends values unchanged,
 * including null, while any other mode first swaps null for co5.a.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.ProducerScope

class SendingCollector(@JvmField val o: ProducerScope<Any?>, @JvmField val n: Byte) : EmitCollector<Any?> {

    override suspend fun i(value: Any?) {
        when (n.toInt()) {
            // Channel send may suspend when the channel cannot take the value, so the send runs as
            // a nested coroutine sharing this continuation.
            0 -> suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
                val result = (suspend { o.channel.send(value) }).startCoroutineUninterceptedOrReturn(cont)
                // Returning the suspension marker makes i itself suspend until the send resumes,
                // and any other result means the value was sent immediately.
                if (result === CoroutineSuspendedMarker.COROUTINE_SUSPENDED) result else Unit
            }
            else -> {
                // A null value is sent as the NULL marker.
                val sent = value ?: co5.a
                suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
                    val result = (suspend { o.channel.send(sent) }).startCoroutineUninterceptedOrReturn(cont)
                    if (result === CoroutineSuspendedMarker.COROUTINE_SUSPENDED) result else Unit
                }
            }
        }
    }
}
