package unnamed

import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.view.View
import com.fenbevex.tusky.components.compose.ComposeActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Calendar

/**
 * The schedule controls; [kind] 0 and 4 (the schedule button and its menu button) open the
 * schedule sheet, 1 (the sheet's reset) drops the schedule, 2 (reschedule) picks a time, 3
 * (confirm) closes the sheet.
 */
class ScheduleClickListener(private val controls: ComposeControls, private val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        val sheets = controls.collaborator as SheetController
        val schedule = sheets.scheduleSheet as BottomSheetBehavior<*>
        val model = controls.viewModel as ComposeViewModel
        when (kind.toInt()) {
            1 -> {
                model.scheduledAt.value = null
                (controls.binding as ComposeBinding).scheduleView.setDateTime(null)
            }
            2 -> {
                val activity = controls.activity as ComposeActivity
                val now = Calendar.getInstance()
                TimePickerDialog(activity, activity, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity)).show()
            }
            3 -> schedule.state = BottomSheetBehavior.STATE_HIDDEN
            else -> schedule.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
