package unnamed

import android.view.View

/** A long press on the schedule menu button drops the schedule. */
class ScheduleLongClickListener(private val controls: ComposeControls, private val kind: Byte) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        (controls.viewModel as ComposeViewModel).scheduledAt.value = null
        (controls.binding as ComposeBinding).scheduleView.setDateTime(null)
        return true
    }
}
