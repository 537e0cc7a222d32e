package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * TimelineSourceViewModel.refresh's job: loads [source]'s first page, then sets its state to
 * loaded, or failed with the error.
 */
class SourceLoadJob(private val source: TimelineSource) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val state = source.state as MutableStateFlow<Any?>
        try {
            source.source.loadPage()
            state.value = SourceLoadState(0, false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.value = SourceLoadState(0, true, e)
        }
    }
}
