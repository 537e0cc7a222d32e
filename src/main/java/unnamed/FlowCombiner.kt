package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

/**
 * kotlinx.coroutines' combine as its callers are compiled to (the library's internal combine of
 * an array of flows into a collector): the flows' latest values, once each has one, through
 * [transform] into [collector]. kotlinx's public combineTransform makes the array itself, so
 * [arrayFactory] (FlowArrays.factory) is not needed.
 */
object FlowCombiner {
    suspend fun combine(
        collector: FlowCollector<Any?>,
        @Suppress("UNUSED_PARAMETER") arrayFactory: () -> Array<Any?>?,
        transform: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
        flows: Array<out Flow<Any?>>,
    ) {
        combineTransform(flows.asIterable()) { values: Array<Any?> -> transform(values) }.collect(collector)
    }
}
