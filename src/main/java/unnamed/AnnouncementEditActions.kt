package unnamed

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementEditActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The announcement editor's pieces that the first commit holds in multi-kind classes still out of
 * the build, written out: the fields the server keeps (AdminCoroutineLambda kind 9), the form
 * watcher (MultiTextWatcher kind 1).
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

    /** The form to the view model as it is typed. */
    class FormWatcher(private val activity: AdminAnnouncementEditActivity) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            activity.viewModel.updateInput(activity.buildFormState())
        }
    }
}
