package unnamed

import com.fenbevex.tusky.components.compose.view.ComposeScheduleView
import java.util.Date

/**
 * A set of the compose screen's controls, wired by the screen: the editor's formatting buttons
 * ([collaborator] the ComposeTextHelper) or the schedule buttons ([collaborator] the SheetController).
 */
class ComposeControls {
    @JvmField var activity: Any? = null
    @JvmField var binding: Any? = null
    @JvmField var viewModel: Any? = null
    @JvmField var collaborator: Any? = null

    /** No schedule, or a time at least [MIN_SCHEDULE_DELAY_MS] ahead (servers refuse sooner ones). */
    fun isScheduleTimeValid(): Boolean {
        val time = (viewModel as ComposeViewModel).scheduledAt.value ?: return true
        val date = try {
            ComposeScheduleView.isoFormat().parse(time)
        } catch (e: java.text.ParseException) {
            null
        } ?: return false
        return date.time - Date().time >= MIN_SCHEDULE_DELAY_MS
    }

    companion object {
        const val MIN_SCHEDULE_DELAY_MS = 5 * 60 * 1000L
    }
}
