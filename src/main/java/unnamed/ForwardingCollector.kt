package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands every value it collects on to [downstream]; [mode] tells apart the flows that wrap their
 * collectors in it.
 */
class ForwardingCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
