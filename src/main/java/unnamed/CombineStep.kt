package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * kotlinx.coroutines' combine step (what combine(flow, flow2, transform) hands its internal
 * combine), by kind: kind 2 emits [transform] of the two flows' latest values.
 */
class CombineStep(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val transform: suspend (Any?, Any?) -> Any?,
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        when (kind) {
            2 -> collector.emit(transform(values[0], values[1]))
            else -> throw IllegalArgumentException("CombineStep kind $kind")
        }
    }
}
