/*
 * Debounces a flow by feeding it into a channel and, in a select loop, racing the pending value's
 * timeout against the next arrival. The loop's single pending slot holds null when empty, a value,
 * the NULL marker for a real null, or DONE once upstream has ended.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

class DebounceCollectCoroutine<T>(
    private val timeoutSelector: (T) -> Long, private val valueSource: Flow<T>
) {
    /**
     * Emits an upstream value to [collector] only once no newer value arrived
     * within the timeout chosen for it; null values travel as [FlowSymbols.NULL].
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    suspend fun run(outer: CoroutineScope, collector: FlowCollector<T>) {
        // The producer runs in the outer scope, so upstream keeps being collected while this loop
        // waits; nulls are replaced by a marker before they are sent.
        val values = outer.produce<Any> {
            valueSource.collect { value -> send(value ?: FlowSymbols.NULL) }
        }
        var pendingValue: Any? = null
        while (pendingValue !== FlowSymbols.DONE) {
            var timeout = 0L
            if (pendingValue != null) {
                timeout = timeoutSelector((if (pendingValue === FlowSymbols.NULL) null else pendingValue) as T)
                require(timeout >= 0L) { "Debounce timeout should not be negative" }
                // A zero timeout emits at once and empties the slot, so the select below has no
                // timeout clause and only waits for the next value.
                if (timeout == 0L) {
                    collector.emit((if (pendingValue === FlowSymbols.NULL) null else pendingValue) as T)
                    pendingValue = null
                }
            }
            select<Unit> {
                if (pendingValue != null) {
                    onTimeout(timeout) {
                        collector.emit((if (pendingValue === FlowSymbols.NULL) null else pendingValue) as T)
                        pendingValue = null
                    }
                }
                values.onReceiveCatching { result ->
                    if (result.isClosed) {
                        // An upstream failure is rethrown here; a normal close first flushes any
                        // pending value, and DONE then ends the loop.
                        result.exceptionOrNull()?.let { throw it }
                        if (pendingValue != null) {
                            collector.emit((if (pendingValue === FlowSymbols.NULL) null else pendingValue) as T)
                        }
                        pendingValue = FlowSymbols.DONE
                    } else {
                        // A newer value overwrites the pending one without emitting it, which is
                        // what drops values that arrive in quick succession.
                        pendingValue = result.getOrNull()
                    }
                }
            }
        }
    }
}
