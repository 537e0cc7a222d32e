package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StateFlow

/**
 * A sharing policy's commands (MiscHelper's SharingStarted kinds). Kind 3 emits [source], a
 * command, once (sharing starts at once and never stops); kind 4 reads [source] as the count of
 * subscribers and emits START the first time it is above 0, then keeps sharing.
 */
class SimpleFlow(private val source: Any, private val kind: Int) : Flow<SharingCommand> {
    override suspend fun collect(collector: FlowCollector<SharingCommand>) {
        if (kind == 3) {
            collector.emit(source as SharingCommand)
            return
        }
        var started = false
        @Suppress("UNCHECKED_CAST")
        (source as StateFlow<Int>).collect { count ->
            if (count > 0 && !started) {
                started = true
                collector.emit(SharingCommand.START)
            }
        }
    }
}
