/*
 * Exposes a shared flow as a plain Flow: each collection subscribes to the source again through a
 * ForwardingCollector whose mode comes from the byte variant, so variant 0 gives mode 1, variant 1
 * gives mode 2, and any other byte gives mode 3.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class DispatchSuspendFunction(
    private val source: SharedFlow<*>,
    private val variant: Byte,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each variant wraps the downstream collector with its own mode
        when (variant.toInt()) {
            0 -> source.collect(ForwardingCollector(collector, 1))
            1 -> source.collect(ForwardingCollector(collector, 2))
            else -> source.collect(ForwardingCollector(collector, 3))
        }
    }
}
