package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Paging's hint flow: the viewport hints offered to one end, the newest kept for its collector. */
class FlowHolder {
    private val sink = MutableSharedFlow<Any?>(replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val flow: Flow<Any?> get() = sink

    fun offer(hint: Any?) {
        sink.tryEmit(hint)
    }
}
