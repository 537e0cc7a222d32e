package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector shared by two flow operators. Mode 1 pairs each value with its running index; mode 0
 * passes on the value of an indexed pair only when its index is past the one held in the counter.
 */
class IndexingFlow : FlowCollector<Any?> {
    /**
     * Set by constructor order: (collector, counter) gives 1, (counter, collector) gives 0.
     */
    val mode: Byte
    val collector: FlowCollector<Any?>
    val counter: Ref.IntRef

    constructor(collector: FlowCollector<Any?>, counter: Ref.IntRef) {
        mode = 1
        this.collector = collector
        this.counter = counter
    }

    suspend fun emitIndexed(indexed: IndexedValue<Any?>) {
        // Strictly greater, so a repeated or lower index is dropped.
        if (indexed.index > counter.element) {
            collector.emit(indexed.value)
            counter.element = indexed.index
        }
    }

    /** [emitIndexed] under the name its state machine (SuspendResultContinuation2) resumes into. */
    suspend fun handlePage(indexed: IndexedValue<Any?>) = emitIndexed(indexed)

    /** [emitIndexed] under the name its other state machine (RetryingContinuation) resumes into. */
    suspend fun execute(indexed: IndexedValue<Any?>) = emitIndexed(indexed)

    override suspend fun emit(value: Any?) = when (mode.toInt()) {
        0 -> emitIndexed(value as IndexedValue<Any?>)
        else -> {
            // Post-increment: with the counter at 0, the first pair gets index 0 and the counter
            // becomes 1.
            val index = counter.element++
            if (index < 0) {
                throw ArithmeticException("Index overflow has happened")
            }
            collector.emit(IndexedValue(index, value))
        }
    }

    constructor(counter: Ref.IntRef, collector: FlowCollector<Any?>) {
        mode = 0
        this.counter = counter
        this.collector = collector
    }
}
