/*
 * Changes a status's visibility through the admin posts API, then dispatches a StatusEditedEvent
 * with the updated copy; if changeVisibility throws, no event is sent.
 */
package unnamed

import com.fenbevex.tusky.entity.Status
import kotlin.coroutines.Continuation

public class UpdateStatusVisibilityCoroutine(
    private val repository: EntryFileStore,
    private val status: Status,
    private val visibility: Status.Visibility,
    private val updater: FragmentMessenger,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
  ) : suspend () -> Unit {
  override suspend fun `invoke`() {
    // The store's admin backend's posts area.
    val posts: AdminPostsApi = (repository.loadedEntries as AccountHolder).posts
    posts.changeVisibility(status.id, visibility)
    // Only visibility differs from the actionable status; every other field is copied.
    val updatedStatus: Status = status.actionableStatus.copy(visibility = visibility)
    // For a reblog the outer status is kept with its reblog replaced; otherwise the updated status
    // is sent on its own.
    val event = StatusEditedEvent(if (status.reblog != null) status.copy(reblog = updatedStatus) else updatedStatus)
    val hub = updater.session as EventHub
    hub.dispatch(event)
  }
}
