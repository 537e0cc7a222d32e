package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [upstream] through a [ForwardingCollector] that wraps the downstream collector;
 * [mode] 0 selects variant 10 of the wrapper, anything else variant 11.
 */
internal class ItemCollector2(
    private val upstream: Flow<Any?>,
    private val mode: Byte,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any nonzero mode selects variant 11, and each collect call wraps the collector afresh.
        if (mode.toInt() == 0) {
            upstream.collect(ForwardingCollector(collector, 10))
        } else {
            upstream.collect(ForwardingCollector(collector, 11))
        }
    }
}
