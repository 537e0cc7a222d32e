package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

/**
 * The latest values of [flows] combined: each time any of them emits (once all have), [block] is
 * called with one argument per flow and its result emitted. Kind 7 takes five flows through a
 * [SixArgFunction]; any other kind four through a [FourArgSuspendFunction].
 */
class CombinedFlows(private val flows: Array<Flow<Any?>>, private val block: Any, private val kind: Byte) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        combineTransform(flows.asList()) { values ->
            if (kind.toInt() == 7) {
                invokeWithArgsSix(this, values, block as SixArgFunction)
            } else {
                invokeWithArgs(this, values, block as FourArgSuspendFunction)
            }
        }.collect(collector)
    }
}
