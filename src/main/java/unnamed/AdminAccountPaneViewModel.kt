package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The view model of the admin account pane (ModerationFragment): the account the pane shows
 * (its adminItemId), loaded through the admin client's accounts area, the server family and the
 * actions the role may take on it, and running one of them. The first commit's model
 * (ModerationViewModel2.kt: also the account's reports, roles, tags, access blocks and the
 * sign-up queue) waits on some sixty names of its loaders and services.
 */
class AdminAccountPaneViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    /** The account ([account] null until it loads), its server family and the actions offered on it. */
    data class State(
        @JvmField val account: Account2? = null,
        @JvmField val apiType: ApiType? = null,
        @JvmField val actions: List<AdminAction> = emptyList(),
        /** The posts area lists the account's posts and the role may see them (the pane's posts row). */
        @JvmField val canViewPosts: Boolean = false,
    )

    private val mutableState = MutableStateFlow(State())

    @JvmField
    val state: StateFlow<State> = mutableState.asStateFlow()

    private val messageChannel = Channel<AccountMessage>(Channel.UNLIMITED)

    /** What the pane tells once an action went through (each message reaches one collector). */
    @JvmField
    val messages: Flow<AccountMessage> = messageChannel.receiveAsFlow()

    init {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        val id = adminItemId ?: return
        val outcome = fetchAccountState { ready ->
            outcomeOf { ready.backend.getAccounts()!!.fetchByName(id) }
        }
        val error = outcome.errorOrNull()
        if (error != null) {
            sendEvent(error)
            return
        }
        show((outcome as Outcome.Success).value as Account2)
    }

    /**
     * The state for [account]: a hidden account gets no actions; of those the accounts area offers,
     * only the ones the role may take, in the order of [ModerationActions.allModerationActions].
     */
    private suspend fun show(account: Account2) {
        val ready = fetchAdminAccount() ?: return
        val accounts = ready.backend.getAccounts()
        val actions = if (accounts == null || account.isHidden()) {
            emptyList()
        } else {
            @Suppress("UNCHECKED_CAST")
            (accounts.getAccounts(account) as List<AdminAction>)
                .filter { accounts.matchesFilter(ready.role, it) }
                .sortedBy { ModerationActions.allModerationActions.indexOf(it) }
        }
        val posts = ready.backend.posts
        val canViewPosts = posts != null && StatusMenuAction.ACCOUNT_POSTS in posts.allowedIds &&
            ModerationPermission.VIEW_POSTS in ready.role.permissions && !account.isHidden()
        mutableState.value = State(account, ready.backend.api, actions, canViewPosts)
    }

    /**
     * The moderation dialog's options for [action] on the account (the accounts area's
     * [ActionError.flags], bit by bit in the order of [AdminActionOptions]' fields but the notify
     * switch, which is the bit a remote account loses), or null before the account loads.
     */
    suspend fun loadState(action: AdminAction): AdminActionOptions? {
        val account = state.value.account ?: return null
        val accounts = fetchAdminAccount()?.backend?.getAccounts() ?: return null
        val flags = accounts.buildItem(account, action).flags
        return AdminActionOptions(
            isDangerous = flags and 1 != 0,
            resolvesReports = flags and 2 != 0,
            showMessage = flags and 4 != 0,
            showNote = flags and 8 != 0,
            canNotify = flags and 16 != 0,
            notifyByDefault = flags and 32 != 0,
        )
    }

    /**
     * Runs the action the dialog (or a dialog-less action) asks for through the accounts area,
     * once at a time; the pane then shows the account the server gives back and tells of it.
     * Returns false when no account is loaded or an action is already running.
     */
    fun handleAction(request: AccountActionRequest): Boolean {
        val account = state.value.account ?: return false
        return selectItem("action") {
            val outcome = fetchAccountState { ready ->
                outcomeOf { ready.backend.getAccounts()!!.fetchAccounts(account, request) }
            }
            val error = outcome.errorOrNull()
            if (error != null) {
                sendEvent(error)
            } else {
                val result = (outcome as Outcome.Success).value as AccountActionResult
                result.account?.let { show(it) }
                messageChannel.trySend(AccountMessageAction(result, account, request.action))
            }
        }
    }
}
