/*
 * Loads a status and sets its thread-mute and bookmark flags from a separate state request. That
 * request starts in parallel and is reused only when the status is its own actionable target.
 */
package unnamed

import com.fenbevex.tusky.entity.Status
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun StatusInteractionRepository.fetchStatusState(statusId: String): Status = coroutineScope {
    // Fetch the state in parallel, assuming the status is its own target
    val stateRequest = async { api.getNoteState(statusId) }
    var status = database.fetchOne(api.getNote(statusId, false))
    val state = if (status.actionableId == statusId) {
        stateRequest.await()
    } else {
        // Otherwise the early request is cancelled and the actionable status's state is fetched
        // instead. Any failure other than cancellation leaves state null, so muted becomes null
        // and the bookmark flag is not changed.
        stateRequest.cancel()
        try {
            api.getNoteState(status.actionableId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
    status = status.withActionable(status.actionableStatus.copy(muted = state?.mutedThread))
    if (state != null) {
        val bookmarked = state.favorited
        if (bookmarked != null) {
            status = status.withBookmarked(bookmarked)
        }
    }
    status
}
