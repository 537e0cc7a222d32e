package unnamed

import android.view.View

/** The poll's buttons; [kind] 1, the compose screen's poll button, opens the poll dialog. */
class PollClickListener(private val controls: PollControls, private val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        controls.showPollDialog()
    }
}
