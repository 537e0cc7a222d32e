package unnamed

import kotlin.coroutines.Continuation

/** The pager's load of a discovery source's next page (kind 6: [owner]'s source). */
class SourceCallback(
    @Suppress("UNUSED_PARAMETER") kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val owner: TimelineSource,
) {
    suspend fun run() {
        owner.source.loadNext()
    }
}
