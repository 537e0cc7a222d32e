package unnamed

import kotlin.coroutines.Continuation

/** The pager's load of a discovery source's next page (kind 6: [owner]'s source). */
class SourceCallback(
    @Suppress("UNUSED_PARAMETER") kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val owner: TimelineSource,
) {
    /** Whether [owner]'s last load failed. */
    fun failed(): Boolean = (owner.state.value as? SourceLoadState)?.failed == true

    /** Marks [owner] loading and loads its first page again. */
    suspend fun reload(scope: kotlinx.coroutines.CoroutineScope) {
        (owner.state as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = SourceLoadState(2, false)
        @Suppress("UNCHECKED_CAST")
        (SourceLoadTask(null, owner) as suspend (kotlinx.coroutines.CoroutineScope) -> Unit).invoke(scope)
    }

    suspend fun run() {
        owner.source.loadNext()
    }
}
