package unnamed

/** The collector a flow emits into (kotlinx's FlowCollector, as dr2). */
typealias ValueCollector = dr2
