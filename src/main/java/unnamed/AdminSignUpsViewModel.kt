package unnamed

import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The view model of the admin sign-ups list (AdminSignUpsActivity): the server's local accounts
 * waiting for approval, newest first, 40 a page, through its admin client's accounts area, each
 * keyed by its id, and the ids the moderator selected (kept in the saved state under "selected").
 * The first commit's fuller model (SelectionViewModel.kt: the pending count, the approval
 * defaults, the role's access blocks and the account actions) is built too, but nothing creates it
 * yet: the screen runs on this one.
 */
class AdminSignUpsViewModel(private val savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    /** When the list last started loading from its first page (elapsed realtime), 0 before. */
    @JvmField
    var lastRefreshTime: Long = 0L

    private val loadPage: suspend (ReadyState, String?) -> Any? = { state, maxId ->
        if (maxId == null) {
            lastRefreshTime = SystemClock.elapsedRealtime()
            viewModelScope.launch { refreshPendingCount() }
        }
        // The hub opens this screen only for a client with an accounts area.
        state.backend.getAccounts()!!.postComment(
            TimelineRequest(AccountOrigin.LOCAL, AccountScope.PENDING, null, SearchField.USERNAME, SortOrder.NEWEST, null), maxId)
    }

    @JvmField
    val paging: PageCache = createEventFlow(40, { account -> (account as Account2).id }, loadPage)

    /** The count of sign-ups waiting, null until loaded (or where the accounts area does not count them). */
    @JvmField
    val pendingCount: MutableStateFlow<AdminCount?> = MutableStateFlow(null)

    /** Counts the waiting sign-ups again; a failed count keeps the last one. */
    suspend fun refreshPendingCount() {
        val state = fetchAdminAccount() ?: return
        val count = try {
            state.backend.getAccounts()?.loadAll() as AdminCount?
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            return
        }
        pendingCount.value = count
    }

    @JvmField
    val selectedIds: MutableStateFlow<Set<String>> =
        MutableStateFlow(savedStateHandle.get<Array<String>>("selected")?.toSet() ?: emptySet())

    @JvmField
    val selectedIdsFlow: StateFlow<Set<String>> = selectedIds.asStateFlow()

    /** Saves the selection, as an array under the key the constructor reads back. */
    fun onSelectionChanged() {
        savedStateHandle["selected"] = selectedIds.value.toTypedArray()
    }

    /** Loads the list again from its first page. */
    fun refresh() {
        paging.refresh()
    }

    /**
     * Runs the action on the sign-up through the client's accounts area (TaskDispatchCoroutine's
     * kind 6 calls this): once it went through, the list loads again without the account; a
     * failure shows as the screen's error.
     */
    suspend fun postAccountUpdate(account: Account2, request: AccountActionRequest): Any? {
        val outcome = fetchAccountState { state ->
            outcomeOf {
                state.backend.getAccounts()!!.fetchAccounts(account, request)
            }
        }
        val error = outcome.errorOrNull()
        if (error != null) {
            sendEvent(error)
        } else {
            refresh()
        }
        return outcome
    }

    /**
     * Declines the sign-up: rejects it where the accounts area offers that for the account, else
     * deletes it; does nothing when it offers neither.
     */
    suspend fun declineSignUp(account: Account2): Any? {
        val state = fetchAdminAccount() ?: return null
        val offered = state.backend.getAccounts()?.getAccounts(account) ?: return null
        val action = when {
            AdminAction.REJECT in offered -> AdminAction.REJECT
            AdminAction.DELETE in offered -> AdminAction.DELETE
            else -> return null
        }
        return postAccountUpdate(account, AccountActionRequest(action))
    }
}
