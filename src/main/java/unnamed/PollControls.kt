package unnamed

import android.os.Bundle
import com.fenbevex.tusky.components.compose.ComposeActivity

/** The poll of the status being composed (the view model's poll): its button opens the poll dialog. */
class PollControls(
    @JvmField val activity: Any,
    @JvmField val binding: Any,
    @JvmField val viewModel: ComposeViewModel,
    @JvmField val sheets: SheetController,
    @JvmField val errors: SnackbarReporter,
) {
    /** The screen the poll is composed on, as a compose host (whether it is busy sending). */
    @JvmField val host: Any = activity

    /**
     * Opens PollDialogFragment on the current poll (a new one when none); its result comes back
     * through the screen's "addPollDialog" listener to the view model's poll.
     */
    fun showPollDialog() {
        val dialog = PollDialogFragment()
        dialog.arguments = Bundle().apply {
            putParcelable("poll", viewModel.poll.value)
            putInt("maxCount", MAX_OPTIONS)
            putInt("maxLength", MAX_OPTION_LENGTH)
        }
        dialog.show((activity as ComposeActivity).supportFragmentManager, "addPollDialog")
    }

    /** The poll button's click (ComposeButtonListener's mode 0): opens the poll dialog. */
    fun handleClick() {
        showPollDialog()
    }

    /** The poll controls' action: opens the poll dialog (SuspendCallContinuation is its frame). */
    suspend fun call() {
        showPollDialog()
    }

    companion object {
        const val MAX_OPTIONS = 4
        const val MAX_OPTION_LENGTH = 50
    }
}
