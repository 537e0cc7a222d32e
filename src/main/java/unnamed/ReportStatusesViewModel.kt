package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * ReportActivity's view model, shared by its pages (ViewModelCreator's kind 23 also calls it
 * ContentViewModel): the reported account's statuses, the ones picked, and the page to show.
 */
class ReportStatusesViewModel(private val api: ApiService) : ViewModel() {
    @JvmField val navigationCommand = MutableStateFlow<ReportCommand?>(null)
    @JvmField val urlToOpen = MutableStateFlow<String?>(null)
    val statuses = MutableStateFlow<List<Status>>(emptyList())
    val selectedIds = linkedSetOf<String>()
    val sending = MutableStateFlow(false)
    var accountId = ""
        private set

    /** Loads the account's statuses once, the status the report started from picked. */
    fun init(accountId: String, statusId: String?) {
        if (this.accountId.isNotEmpty()) return
        this.accountId = accountId
        statusId?.let { selectedIds.add(it) }
        viewModelScope.launch {
            runCatching { api.accountStatusesExcluding(accountId, false, null, null).body() }
                .getOrNull()?.let { statuses.value = it }
        }
    }

    /** Sends the report with the picked statuses and the comment; the done page follows. */
    fun send(comment: String) {
        sending.value = true
        viewModelScope.launch {
            val sent = runCatching { api.report(accountId, selectedIds.toList(), comment) }.isSuccess
            sending.value = false
            if (sent) navigationCommand.value = ReportCommand.DONE
        }
    }
}
