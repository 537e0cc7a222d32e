package unnamed

import com.fenbevex.tusky.entity.Status

public class UpdateStatusVisibilityCoroutine(
    private val repository: EntryFileStore,
    private val status: Status,
    private val visibility: Status.Visibility,
    private val updater: EventHub,
  ) {
  internal suspend operator fun `invoke`() {
    val posts: PostsService = repository.api.postsService()
    // If this call throws, no edit event is published and the local status stays unchanged.
    posts.changeVisibility(status.id, visibility)
    val updatedStatus: Status = status.actionableStatus.copy(visibility = visibility)
    // The updated copy is wrapped back into the original status so listeners receive the outer
    // status.
    val event = StatusEditedEvent(status.copyWithActionable(updatedStatus))
    val hub = updater.eventHub as EventHub
    hub.dispatch(event)
  }
}
