package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** A flow collected through [invoke] (FlowInvoker): each value goes to the sink handed in. */
interface InvokedFlow {
    suspend fun invoke(sink: FlowCollector<Any?>)
}

/** The step FlowInvoker applies to each upstream value before its sink gets it. */
fun interface FlowTransform {
    suspend fun invoke(value: Any?): Any?
}

/** FlowInvoker's collector of its upstream: each value, through [transform], goes on to [sink]; [kind] is the variant its invoker picked (13 or 14). */
class FlowLambda(val sink: FlowCollector<Any?>, val transform: FlowTransform, val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        sink.emit(transform.invoke(value))
    }
}
