package unnamed

import android.view.View

/** The poll's buttons; [kind] 1 adds an option. */
class PollClickListener(private val controls: PollControls, private val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        controls.addOption()
    }
}
