package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * The scope a scoped flow's block runs in: a child of the collecting coroutine whose values go to
 * the flow's collector; close lets it end once what it launched is done.
 */
class ScopeHolder(private val collector: FlowCollector<Any?>, context: CoroutineContext) : CoroutineScope, FlowCollector<Any?> {
    private val job = Job(context[Job])

    override val coroutineContext: CoroutineContext = context + job

    override suspend fun emit(value: Any?) = collector.emit(value)

    fun close() {
        job.complete()
    }
}
