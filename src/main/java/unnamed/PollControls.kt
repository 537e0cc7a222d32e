package unnamed

import com.fenbevex.tusky.components.compose.ComposeActivity

/** The poll of the status being composed (the view model's poll) and its add-option button. */
class PollControls(
    @JvmField val activity: Any,
    @JvmField val binding: Any,
    @JvmField val viewModel: ComposeViewModel,
    @JvmField val sheets: SheetController,
    @JvmField val errors: SnackbarReporter,
) {
    /** Adds an empty option to the poll, up to [MAX_OPTIONS]. */
    fun addOption() {
        val poll = viewModel.poll.value ?: return
        if (poll.options.size < MAX_OPTIONS) {
            viewModel.updatePoll(DraftPoll(poll.options + "", poll.expiresIn, poll.multiple, poll.hideTotals))
        }
    }

    companion object {
        const val MAX_OPTIONS = 4
    }
}
