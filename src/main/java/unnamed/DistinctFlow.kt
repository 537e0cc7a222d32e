package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the upstream values, dropping each one that is equivalent to the value forwarded
 * before it.
 */
class DistinctFlow(
    private val upstream: Flow<Any?>,
    val areEquivalent: (Any?, Any?) -> Boolean,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val previous = Ref.ObjectRef<Any?>()
        previous.element = FlowSentinel.NULL
        upstream.collect(FlowOperator(this, previous, collector, 0))
    }
}
