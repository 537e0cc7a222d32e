package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * Unmutes the conversation of [status] (StatusSuspendAction mutes it); on success updates it and,
 * while muted conversations leave the screens, posts a [StatusEvent].
 */
internal suspend fun readStatusContinuation(
    viewModel: StatusRepository,
    status: Status
): Any? {
    // Every outcome is returned; only a success updates the status and may post an event.
    val outcome = viewModel.runAction(StatusActionRequest(status, null, 1)) as ApiResult2<*>
    if (outcome is ApiSuccess) {
        viewModel.updateStatus(status, StatusTransform(4))
        // Whether to broadcast is read from the hide-muted state's current value at this point.
        if ((viewModel.accountStore.state.value as HideMutedState).enabled) {
            viewModel.eventHub as EventHubImpl
            EventHubImpl.events.post(StatusEvent(status.id))
        }
    }
    return outcome
}
