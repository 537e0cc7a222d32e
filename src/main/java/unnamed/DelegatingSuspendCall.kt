package unnamed

import kotlinx.coroutines.flow.Flow

class DelegatingSuspendCall(private val delegate: Flow<Any?>, private val caseIndex: Byte) : CollectableFlow {
    // Forwards the upstream values through a collector whose behaviour is chosen by caseIndex
    override suspend fun b(collector: EmitCollector) {
        // Indices 0, 1 and 2 map to steps 1, 2 and 3; every other index maps to step 6.
        val step = when (caseIndex) {
            0.toByte() -> 1
            1.toByte() -> 2
            2.toByte() -> 3
            else -> 6
        }

        delegate.collect(SwitchingSuspendInvoker(collector, step.toByte()))
    }
}
