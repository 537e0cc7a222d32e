package unnamed

/**
 * Collector shared by two flow operators. Mode 1 pairs each value with its running index; mode 0
 * passes on the value of an indexed pair only when its index is past the one held in the counter.
 */
class IndexingFlow : dr2 {
    /**
     * Set by constructor order: (collector, counter) gives 1, (counter, collector) gives 0.
     */
    val mode: Byte
    val collector: dr2
    val counter: CountRef

    constructor(collector: dr2, counter: CountRef) {
        mode = 1
        this.collector = collector
        this.counter = counter
    }

    suspend fun emitIndexed(indexed: mh3) {
        // Strictly greater, so a repeated or lower index is dropped.
        if (indexed.a > counter.value) {
            collector.i(indexed.b)
            counter.value = indexed.a
        }
    }

    override suspend fun i(value: Any?) = when (mode.toInt()) {
        0 -> emitIndexed(value as mh3)
        else -> {
            // Post-increment: with the counter at 0, the first pair gets index 0 and the counter
            // becomes 1.
            val index = counter.value++
            if (index < 0) {
                throw ArithmeticException("Index overflow has happened")
            }
            collector.i(mh3(index, value))
        }
    }

    constructor(counter: CountRef, collector: dr2) {
        mode = 0
        this.counter = counter
        this.collector = collector
    }
}
