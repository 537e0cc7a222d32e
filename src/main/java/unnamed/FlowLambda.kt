package unnamed

import androidx.paging.PagingData
import androidx.paging.map
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** A flow collected through [invoke] (FlowInvoker): each value goes to the sink handed in. */
interface InvokedFlow {
    suspend fun invoke(sink: FlowCollector<Any?>)
}

/**
 * The step FlowInvoker applies to each upstream value before its sink gets it; as a combine's
 * transform (kind 6), SearchViewModel's pages of found statuses, each pair through its
 * attachFilter with the lookup.
 */
open class FlowTransform(private val kind: Byte, completion: Continuation<Any?>?, private val owner: Any?) :
    Function3<Any?, Any?, Continuation<Any?>, Any?> {
    open suspend fun invoke(value: Any?): Any? = value

    override fun invoke(pages: Any?, lookup: Any?, completion: Continuation<Any?>): Any? =
        (pages as PagingData<Any>).map { pair -> (owner as SearchViewModel).attachFilter(pair as Pair<*, *>, lookup) }
}

/** FlowInvoker's collector of its upstream: each value, through [transform], goes on to [sink]; [kind] is the variant its invoker picked (13 or 14). */
class FlowLambda(val sink: FlowCollector<Any?>, val transform: FlowTransform, val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        sink.emit(transform.invoke(value))
    }
}
