package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The thread pane's view model (ThreadFragment): the status whose thread is shown (statusId, set once
 * by the pane), the account it is read as, and the thread as last loaded from the account's server
 * (the status, then its context). uiState is Sentinel.SECOND while a load runs, Sentinel.FIRST when
 * none does (or no account is active), and a ThreadError when the last load failed.
 */
class ThreadViewModel(
    @JvmField val api: ApiService,
    @JvmField val accountManager: AccountManager,
) : ViewModel() {

    @JvmField var statusId: String? = null
    @JvmField var accountId: Long = 0L
    @JvmField val domainState = MutableStateFlow<String?>(null)

    @JvmField val mutableUiState = MutableStateFlow<HostState>(Sentinel.FIRST)
    @JvmField val uiState: StateFlow<HostState> = mutableUiState.asStateFlow()

    @JvmField val mutableThread = MutableStateFlow<StatusNotificationData?>(null)
    @JvmField val thread: StateFlow<StatusNotificationData?> = mutableThread.asStateFlow()

    private var loadJob: Job? = null

    /** The status alone, shown while its context loads, unless the whole thread is already there. */
    suspend fun loadStatus() {
        val id = statusId ?: return
        val status = try {
            api.getStatus(id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return
        }
        mutableThread.compareAndSet(null, StatusNotificationData(emptyList(), status, emptyList(), true))
    }

    /** Loads the status and its context again; a load still running is dropped. */
    fun refresh() {
        val id = statusId ?: return
        loadJob?.cancel()
        mutableUiState.value = Sentinel.SECOND
        loadJob = viewModelScope.launch {
            try {
                val status = api.getStatus(id)
                val context = api.statusContext(id)
                @Suppress("UNCHECKED_CAST")
                mutableThread.value = StatusNotificationData(
                    context.ancestors as List<Status>, status, context.descendants as List<Status>, false)
                mutableUiState.value = Sentinel.FIRST
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableUiState.value = ThreadError(FailureReason.fromException(e, true))
            }
        }
    }
}
