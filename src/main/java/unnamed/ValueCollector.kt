package unnamed

/** The collector a flow emits into (kotlinx's FlowCollector, as EmitCollector). */
typealias ValueCollector = EmitCollector
