package unnamed

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import com.fenbevex.tusky.entity.Status
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

/**
 * kotlinx.coroutines' combine as its callers are compiled to (the library's internal combine of
 * an array of flows into a collector): the flows' latest values, once each has one, through
 * [transform] into [collector]. kotlinx's public combineTransform makes the array itself, so
 * [arrayFactory] (FlowArrays.factory) is not needed.
 */
class FlowCombiner(arity: Int, completion: Continuation<Any?>?, private val kind: Byte) :
    Function3<Any?, Any?, Continuation<Any?>, Any?> {
    /** Kind 12: SearchViewModel's pages of found statuses, less those the chain hides, through the chain's filters. */
    override fun invoke(pages: Any?, chain: Any?, completion: Continuation<Any?>): Any? {
        val filterChain = chain as FilterChain
        return (pages as PagingData<Any>).filter { !filterChain.hiddenTypes.contains(((it as Pair<*, *>).first as Status).id) }
            .map { filterChain.applyFilters(it as Pair<*, *>) }
    }

    companion object {
        suspend fun combine(
            collector: FlowCollector<Any?>,
            @Suppress("UNUSED_PARAMETER") arrayFactory: () -> Array<Any?>?,
            transform: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
            flows: Array<out Flow<Any?>>,
        ) {
            combineTransform(flows.asIterable()) { values: Array<Any?> -> transform(values) }.collect(collector)
        }
    }
}
