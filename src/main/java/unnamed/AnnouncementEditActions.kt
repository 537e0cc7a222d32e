package unnamed

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementEditActivity
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * The announcement editor's pieces that the first commit holds in multi-kind classes still out of
 * the build, written out: the fields the server keeps (AdminCoroutineLambda kind 9), the save
 * (DispatchTask kind 1, DispatchingSuspendLambda kind 0), the form watcher (MultiTextWatcher kind
 * 1), the date picker (EditorClickListener kinds 0-1; the picked date is MultiActionFunction kind 1).
 */
object AnnouncementEditActions {
    @JvmStatic
    fun loadFields(viewModel: AnnouncementViewModel) {
        viewModel.viewModelScope.launch {
            val outcome = viewModel.fetchAccountState { state -> outcomeOf { state.backend.getAnnouncements()!!.features } }
            if (outcome is Outcome.Success) {
                @Suppress("UNCHECKED_CAST")
                (viewModel.draftState as MutableStateFlow<Any?>).value = outcome.value
                viewModel.validate()
            }
        }
    }

    /** Validates the form and, where it holds no error, creates or updates the announcement. */
    @JvmStatic
    fun save(activity: AdminAnnouncementEditActivity) {
        val viewModel = activity.viewModel
        val form = activity.buildFormState()
        @Suppress("UNCHECKED_CAST")
        (viewModel.inputState as MutableStateFlow<Any?>).value = form
        viewModel.isEdited = true
        viewModel.validate()
        if ((viewModel.errorsFlow.value as Collection<*>).isNotEmpty()) return
        val announcement = viewModel.buildAnnouncement(form)
        viewModel.selectItem("save") {
            val outcome = viewModel.fetchAccountState { state ->
                outcomeOf {
                    val area = state.backend.getAnnouncements()!!
                    if (viewModel.announcement?.id == null) area.createAnnouncement(announcement) else area.updateAnnouncement(announcement)
                }
            }
            when (outcome) {
                is Outcome.Success -> {
                    @Suppress("UNCHECKED_CAST")
                    (viewModel.eventChannel4 as Channel<Any?>).send(outcome.value)
                }
                else -> outcome.errorOrNull()?.let { viewModel.sendEvent(it) }
            }
        }
    }

    /** The form to the view model as it is typed. */
    class FormWatcher(private val activity: AdminAnnouncementEditActivity) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            activity.viewModel.updateInput(activity.buildFormState())
        }
    }

    private fun choice(activity: AdminAnnouncementEditActivity) = activity.viewModel.scheduleFlow.value as AnnouncementChoice

    /** Opens the date picker on the start's or end's day (today without one), at midnight UTC. */
    @JvmStatic
    fun pickDate(activity: AdminAnnouncementEditActivity, start: Boolean) {
        val date = if (start) choice(activity).startsAt else choice(activity).endsAt
        val local = Calendar.getInstance().apply { time = date ?: Date() }
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
        }
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(if (start) social.ree.chudsky.R.string.admin_server_announcement_starts else social.ree.chudsky.R.string.admin_server_announcement_ends)
            .setSelection(utc.timeInMillis)
            .build()
        picker.show(activity.supportFragmentManager, if (start) "announcementStartDate" else "announcementEndDate")
        picker.addOnPositiveButtonClickListener(DateSelectionListener(MultiActionFunction(1, activity, start), 0))
    }

    @JvmStatic
    fun clearDate(activity: AdminAnnouncementEditActivity, start: Boolean) {
        activity.viewModel.save(AnnouncementFormUpdate(null, if (start) 0 else 1))
    }
}
