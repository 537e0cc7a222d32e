package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/**
 * TimelineSourceViewModel's state for the source shown: its rows and load state as a PagingState,
 * again whenever either changes; an empty state while no source is shown.
 */
class SourceStateTransform(@Suppress("UNUSED_PARAMETER") viewModel: TimelineSourceViewModel) : TriFunction {
    private val body: suspend (FlowCollector<Any?>, Any?) -> Unit = { collector, value -> emitState(collector, value as TimelineSource?) }

    @Suppress("UNCHECKED_CAST")
    override fun g(p1: Any?, p2: Any?, p3: Any?): Any? = (body as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)

    private suspend fun emitState(collector: FlowCollector<Any?>, source: TimelineSource?) {
        if (source == null) {
            collector.emit(PagingState(null, StoredContent(), false, false, false))
            return
        }
        collector.emitAll(combine(source.source.state, source.state) { rows, load ->
            val loadState = load as? SourceLoadState
            val failure = loadState?.error?.let { RefreshFailure(FailureReason.fromException(it, true), it) }
            @Suppress("UNCHECKED_CAST")
            PagingState(source.kind, StoredContent((rows as List<Any>?), loadState?.loading == true, failure), false, false, false)
        })
    }
}
