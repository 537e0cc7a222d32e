package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * Runs the action for [status]; on success updates it and, when enabled, posts a [StatusEvent].
 */
internal suspend fun readStatusContinuation(
    viewModel: StatusViewModel,
    status: Status
): Any? {
    // Every outcome is returned; only a SuccessOutcome updates the status and may post an event.
    val outcome = viewModel.runAction(StatusActionRequest(status, null, 1)) as Outcome
    if (outcome is SuccessOutcome) {
        viewModel.updateStatus(status, StatusCallback(4))
        // Whether to broadcast is read from uiState's current value at this point.
        if (((viewModel.uiState.flow as StateHolder).value as UiFlags).shouldBroadcast) {
            viewModel.eventHub as EventHubImpl
            EventHubImpl.events.post(StatusEvent(status.id()))
        }
    }
    return outcome
}
