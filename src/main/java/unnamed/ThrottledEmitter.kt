package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ThrottledEmitter(private val counter: Ref.IntRef,
                                private val limit: Int,
                                private val delegate: FlowCollector<Any?>) : FlowCollector<Any?> {

    // Skips values until `limit` of them have been counted, then forwards every value.
    override suspend fun emit(value: Any?) {
        // With limit 2, the first two values are dropped and later ones are forwarded. A limit of
        // zero or less forwards every value.
        val skipped: Int = counter.element
        if (skipped >= limit) {
            delegate.emit(value)
            return
        }
        counter.element = skipped + 1
    }

}
