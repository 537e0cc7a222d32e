package unnamed

import com.fenbevex.tusky.entity.Status
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun StatusInteractionRepository.fetchStatusState(statusId: String): Status = coroutineScope {
    // Fetch the state in parallel, assuming the status is its own target
    val stateRequest = async { api.fetchNoteState(statusId) }
    var status = converter.convert(api.fetchNote(statusId, false))
    // The prefetched state is only valid when the status is its own target.
    val state = if (status.targetId == statusId) {
        stateRequest.await()
    } else {
        stateRequest.cancel()
        try {
            api.fetchNoteState(status.targetId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
    status.original.interactions?.updateMuted(state?.muted)
    if (state != null) {
        val bookmarked = state.bookmarked
        // The bookmark flag changes only when the state reports one.
        if (bookmarked != null) {
            status = withBookmarked(status, bookmarked)
        }
    }
    status
}
