package unnamed

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The view model of the maintenance section (AdminMaintenanceActivity, which names it
 * InputValidator; no file held it): the tasks the client's maintenance area runs ([draftFlow],
 * null until loaded), the tasks run ([pollFlow]: when each last ended), the error a task's last run
 * ended with ([mediaFlow], cleared when its form changes) and the tasks running ([accountFlow]). A
 * task's form as typed is kept in the saved state under the task's name.
 */
class InputValidator(@JvmField val accountRepository: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(accountRepository, repository, authorizer) {

    private val tasks = MutableStateFlow<List<AdminTask>?>(null)

    @JvmField
    val draftFlow: StateFlow<List<AdminTask>?> = tasks.asStateFlow()

    @JvmField
    val done = MutableStateFlow<Map<AdminTask, Long>>(emptyMap())

    @JvmField
    val pollFlow: StateFlow<Map<AdminTask, Long>> = done.asStateFlow()

    @JvmField
    val mediaState = MutableStateFlow<Map<AdminTask, ReportError>>(emptyMap())

    @JvmField
    val mediaFlow: StateFlow<Map<AdminTask, ReportError>> = mediaState.asStateFlow()

    @JvmField
    val accountFlow: StateFlow<Set<Any>> = selectedItemIdsFlow

    init {
        viewModelScope.launch {
            // The hub opens this section only for a client with a maintenance area.
            tasks.value = fetchAdminAccount()?.backend?.getMaintenance()?.getTasks() ?: return@launch
        }
    }

    /** The task's form as last typed (null before it was typed in). */
    fun draft(task: AdminTask): Bundle? = accountRepository.get<Bundle>(task.name)
}
