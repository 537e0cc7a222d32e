package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Forwards the upstream values through a collector chosen by [variant].
class MappedFlow(
    val upstream: Flow<Any?>,
    val variant: Byte
) : Flow<Any?> {

    /**
     * Variant 0 selects mode 0; variant 2 hands on the group dialog's state of each ModerationState
     * (GroupEditDialogFragment's edit mode); every other value selects mode 9.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (variant) {
            0.toByte() -> upstream.collect(ForwardingCollector(collector, 0))
            2.toByte() -> upstream.collect { collector.emit((it as ModerationState).groupState) }
            else -> upstream.collect(ForwardingCollector(collector, 9))
        }
    }
}
