package unnamed

import android.os.Bundle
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
                // The first commit's time picker (as ConsumerDispatcher's kind 25 opens it),
                // prefilled with the time already picked; it hands the time to the screen's onTimeSet.
                val activity = controls.activity as ComposeActivity
                val picker = TimePickerFragment()
                val scheduleView = (controls.binding as ComposeBinding).scheduleView
                if (scheduleView.getTime() != null) {
                    val picked = scheduleView.getCalendar()
                    picker.arguments = Bundle().apply {
                        putInt("picker_time_hour", picked.get(Calendar.HOUR_OF_DAY))
                        putInt("picker_time_minute", picked.get(Calendar.MINUTE))
                    }
                }
                picker.show(activity.supportFragmentManager, "time_picker")
            }
            3 -> schedule.state = BottomSheetBehavior.STATE_HIDDEN
            else -> schedule.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
