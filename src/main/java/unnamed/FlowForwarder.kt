/*
 * Collects the upstream flow, wrapping the downstream collector in a ForwardingCollector tagged 6
 * when kind is 0 and 12 otherwise.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowForwarder(
    val upstream: Flow<Any?>,
    val kind: Byte,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind.toInt()) {
            0 -> upstream.collect(ForwardingCollector(collector, 6))
            else -> upstream.collect(ForwardingCollector(collector, 12))
        }
    }
}
