package unnamed

import android.os.Bundle
import android.view.View
import com.fenbevex.tusky.components.compose.ComposeActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.TimeZone

/**
 * The schedule controls; [kind] 0 and 4 (the schedule button and its menu button) open the
 * schedule sheet, 1 (the sheet's reset) drops the schedule, 2 (reschedule) picks a date, then a time, 3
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
                // Material's date picker first (its selection is the day's UTC midnight); the
                // picked day goes into the schedule's calendar, then the time picker opens.
                val activity = controls.activity as ComposeActivity
                val scheduleView = (controls.binding as ComposeBinding).scheduleView
                val hasTime = scheduleView.getTime() != null
                val datePicker = MaterialDatePicker.Builder.datePicker()
                    .setSelection(if (!hasTime) MaterialDatePicker.todayInUtcMilliseconds() else scheduleView.getCalendar().let {
                        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                            clear()
                            set(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH))
                        }.timeInMillis
                    })
                    .build()
                datePicker.addOnPositiveButtonClickListener { selection ->
                    val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = selection }
                    val picked = scheduleView.getCalendar()
                    if (!hasTime) picked.timeInMillis = System.currentTimeMillis()
                    picked.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
                    // The first commit's time picker (as ConsumerDispatcher's kind 25 opens it),
                    // prefilled with the time already picked; it hands the time to the screen's onTimeSet.
                    val picker = TimePickerFragment()
                    picker.arguments = Bundle().apply {
                        putInt("picker_time_hour", picked.get(Calendar.HOUR_OF_DAY))
                        putInt("picker_time_minute", picked.get(Calendar.MINUTE))
                    }
                    picker.show(activity.supportFragmentManager, "time_picker")
                }
                datePicker.show(activity.supportFragmentManager, "date_picker")
            }
            3 -> schedule.state = BottomSheetBehavior.STATE_HIDDEN
            else -> schedule.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
