package unnamed

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import social.ree.chudsky.R

/**
 * Shows the list holder's state in the account list pane: kind 0 takes the combined loading,
 * refreshing and failure state (a ToggleContinuation), showing the progress bar while a load runs
 * and the failure in the message view; any other kind is a retry request and loads the list again.
 */
internal class ReportStateAction(
    private val pane: AccountBlockHandler,
    private val kind: Byte,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (kind.toInt() != 0) {
            pane.load()
            return
        }
        val state = value as ToggleContinuation
        val views = pane.binding ?: return
        if (state.loading == true || state.refreshing == true) {
            views.progressBar.visibility = View.VISIBLE
            return
        }
        pane.updateAdapterState()
        if (state.error != null) {
            views.messageView.visibility = View.VISIBLE
            views.messageView.setup(R.drawable.elephant_error, R.string.error_generic, null)
        } else {
            pane.updateVisibility()
        }
    }
}
