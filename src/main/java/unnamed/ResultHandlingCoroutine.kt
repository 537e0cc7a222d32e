/*
 * Each handler runs a suspending action and routes its Outcome: success emits the index to the
 * receiver's update flow, and failure hands the error to showError as a ReportError. votePoll
 * posts noteId and choice to notes/polls/vote.
 */
package unnamed

suspend fun PreviewViewModel.handlePreviewResult(action: suspend () -> Outcome, index: Int) {
    val result = action()
    when (result) {
        is Outcome.Success -> {
            indexUpdates.emit(index)
        }
        is Outcome.Failure -> {
            // The cast throws ClassCastException if the error is not a ReportError.
            val error = result.error as ReportError
            showError(error)
        }
    }
}

suspend fun TimelineManager.handleTimelineResult(action: suspend () -> Outcome, index: Int) {
    val result = action()
    when (result) {
        is Outcome.Success -> {
            // Unlike the other handlers, the index is wrapped in an IndexEvent here.
            events.emit(IndexEvent(index))
        }
        is Outcome.Failure -> {
            val error = result.error as ReportError
            showError(error)
        }
    }
}

suspend fun StatusViewModel.handleStatusResult(action: suspend () -> Outcome, index: Int) {
    val result = action()
    when (result) {
        is Outcome.Success -> {
            indexUpdates.emit(index)
        }
        is Outcome.Failure -> {
            val error = result.error as ReportError
            showError(error)
        }
    }
}

suspend fun StatusInteractionRepository.votePoll(noteId: String, choice: Int) {
    api.postWithParams(
        "notes/polls/vote",
        "noteId" to noteId,
        "choice" to choice
    )
}
