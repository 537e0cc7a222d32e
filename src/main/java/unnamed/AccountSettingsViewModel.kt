package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * The account settings page's view model (AccountSettingsFragment): runs one account operation at a
 * time (password, moving followers, exporting and importing follows, deleting the account), keeps
 * the page's state in [uiState] and hands each outcome to the page through [events].
 */
class AccountSettingsViewModel(
    @JvmField val api: ApiService,
    @JvmField val accountManager: AccountManager,
    @JvmField val context: Context,
) : BaseViewModel() {
    @JvmField val uiState = MutableStateFlow(AccountManagementState(null, null, null))

    private val eventChannel = Channel<AccountManagementEvent>(Channel.UNLIMITED)

    @JvmField val events: Flow<AccountManagementEvent> = eventChannel.receiveAsFlow()

    /**
     * Runs [block] as [operation] unless another operation is running: the operation is the state's
     * running one until the block ends; the block's event (if any) is sent, and a failure is sent as
     * [ActionFailed].
     */
    fun launch(operation: AccountOperation, block: suspend () -> AccountManagementEvent?) {
        while (true) {
            val current = uiState.value
            if (current.runningOperation != null) return
            if (uiState.compareAndSet(current, AccountManagementState.copy(current, null, operation, null, 5))) break
        }
        viewModelScope.launch {
            try {
                block()?.let { eventChannel.send(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                eventChannel.send(ActionFailed(operation, e.toErrorResult()))
            } finally {
                while (true) {
                    val current = uiState.value
                    if (uiState.compareAndSet(current, AccountManagementState.copy(current, null, null, null, 5))) break
                }
            }
        }
    }

    /** Marks the account as having a password (after one was set). */
    fun passwordSet() {
        while (true) {
            val current = uiState.value
            if (uiState.compareAndSet(current, AccountManagementState.copy(current, true, null, null, 6))) break
        }
    }

    /** Keeps [info] as the import that waits for the user's confirmation. */
    fun offerImport(info: ImportFollowsInfo) {
        while (true) {
            val current = uiState.value
            if (uiState.compareAndSet(current, AccountManagementState.copy(current, null, null, info, 3))) break
        }
    }
}

/** The body of a successful [response]; an error status throws its HttpException. */
internal fun <T> Response<T>.bodyOrThrow(): T? {
    if (!isSuccessful) throw HttpException(this)
    return body()
}
