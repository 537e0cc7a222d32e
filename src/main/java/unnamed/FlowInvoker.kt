/*
 * Adapts a suspending upstream source to the collector call, wrapping the sink and transform in a
 * FlowLambda.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FlowInvoker(
    val upstream: SuspendCallable,
    val transform: FlowTransform,
    val kind: Byte,     // selects the FlowLambda variant handed to the upstream source
) : InvokedFlow {
    override suspend fun invoke(sink: FlowCollector<Any?>) {
        when (kind.toInt()) {
            // Kind 0 passes 13 as the FlowLambda's last argument; any other kind passes 14.
            0 -> upstream.invoke(FlowLambda(sink, transform, 13.toByte()))
            else -> upstream.invoke(FlowLambda(sink, transform, 14.toByte()))
        }
    }
}
