package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** A collector that has already failed: every emission rethrows its error (CompatUtils2.collectChannel). */
class FailingCollector(@JvmField val error: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw error
    }
}
