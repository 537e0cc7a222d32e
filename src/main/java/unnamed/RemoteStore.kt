package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The role members screen's view model (no file held it; written from AdminRoleMembersActivity and
 * the first commit's members rows): the role (the roles screen's "adminRole" extra), its members a
 * page at a time, the running actions' keys ("unassign " or "assign " and the account's id) and their
 * failures, the add dialog's account search, whether a role is given until a time, and the members added.
 */
class RemoteStore(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {
    @JvmField val role: ServerRole? = savedStateHandle.get<ServerRoleData>("adminRole")?.toServerRole()

    @JvmField val pageCache: PageCache = createEventFlow(30, RolesActions.key, RolesActions.members(role ?: NO_ROLE))

    /** The running actions' keys. */
    @JvmField val addFlow: Flow<Set<Any>> = selectedItemIdsFlow

    internal val errors = Channel<ReportError>(Channel.UNLIMITED)
    @JvmField val errorFlow: Flow<ReportError> = errors.receiveAsFlow()

    /** The role the header shows. */
    @JvmField val clickFlow: Flow<ServerRole> = MutableStateFlow(role).filterNotNull()

    /** The add dialog's name for [role]. */
    @JvmField val selectedRole: ServerRole? = role

    internal val searchState = MutableStateFlow(RoleFilter("", false, emptyList(), null))
    @JvmField val filter: StateFlow<RoleFilter> = searchState

    /** The add dialog's search, as it changes. */
    @JvmField val removeFlow: Flow<RoleFilter> = filter

    internal val expiry = MutableStateFlow(false)
    /** Whether the server gives a role until a time (the add dialog then asks for how long). */
    @JvmField val askDuration: StateFlow<Boolean> = expiry

    internal val added = Channel<Account2>(Channel.UNLIMITED)
    /** The accounts given the role. */
    @JvmField val deleteFlow: Flow<Account2> = added.receiveAsFlow()

    private var searchJob: Job? = null

    init {
        viewModelScope.launch { expiry.value = fetchAdminAccount()?.let { RolesActions.supportsExpiry(it) } == true }
    }

    /** Looks for accounts by [query] (the last query typed wins). */
    fun search(query: String) {
        searchJob?.cancel()
        searchState.value = searchState.value.copy(query = query, loading = true, error = null)
        searchJob = viewModelScope.launch { RolesActions.search(this@RemoteStore, query) }
    }

    /** Gives the role to [account], until [until] where given. */
    fun assign(account: Account2, until: Date?) {
        val given = role ?: return
        selectItem("assign " + account.id, RolesActions.assign(this, given, account, until))
    }

    /** Runs [block] on the account's roles area: its value, or the error it failed with (fetchRole). */
    suspend fun runInvoke(block: suspend UserRolesService.() -> Any?): Outcome =
        fetchAccountState { state -> outcomeOf { (state.backend.getUserRoles() as UserRolesService).block() } }

    /** Loads the role's members again. */
    fun refresh() = pageCache.refresh()

    /** Tells the screen of [error]. */
    suspend fun onError(error: ApiError2) = errors.send(error as ReportError)

    /** Runs [save] on the account's roles area (runInvoke), as a state machine calls it; its Outcome. */
    fun perform(save: SaveLambda, completion: Continuation<Any?>): Any? =
        (suspend { runInvoke { save.run(this) } }).startCoroutineUninterceptedOrReturn(completion)

    /** Loads the role's members again, as a state machine calls it. */
    fun refresh(completion: Continuation<Any?>): Any? {
        pageCache.refresh()
        return Unit
    }

    /** Tells the screen of [error] without waiting. */
    fun showError(error: ApiError2) {
        errors.trySend(error as ReportError)
    }

    /** The add dialog's found accounts; one given the role leaves them. */
    @JvmField val pending = FoundAccounts()

    inner class FoundAccounts {
        fun remove(account: Account2) {
            searchState.update { found -> found.copy(accounts = found.accounts.filter { it.id != account.id }) }
        }
    }

    /** The account's rights, which decide whether the role's members may be removed here. */
    @JvmField val permissions = statusFlow

    private companion object {
        /** No role to list (the screen then closes before loading). */
        val NO_ROLE = ServerRole("", "", null, null, null, false, false, false, null, false)
    }
}
