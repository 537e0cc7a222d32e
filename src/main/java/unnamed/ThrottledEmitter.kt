package unnamed

internal class ThrottledEmitter(private val counter: CountRef,
                                private val limit: Int,
                                private val delegate: FunctionInlineResult1<Any?>) : FunctionInlineResult1<Any?> {

    // Skips values until `limit` of them have been counted, then forwards every value.
    override suspend fun emit(value: Any?) {
        // With limit 2, the first two values are dropped and later ones are forwarded. A limit of
        // zero or less forwards every value.
        val skipped: Int = counter.count
        if (skipped >= limit) {
            delegate.emit(value)
            return
        }
        counter.count = skipped + 1
    }

}
