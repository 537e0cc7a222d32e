/*
 * Drives a moderation screen for one account. The state lives in a MutableStateFlow, shown to
 * callers as a read-only StateFlow, and one-off effects go out through an unbounded channel. Every
 * write reads the current value, builds a copy and retries compareAndSet until no other writer got
 * in between. Suspend helpers each take a ReadyState and the loaded account and fill one part of
 * the state: the action list and permission flags, IP blocks, reports and roles. A queue of
 * pending users is restored from saved state or fetched from the server, then shortened as users
 * are handled.
 */
package unnamed

import unnamed.Outcome.Success
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Passes the saved state, stats repository and authorizer to AdminAccountViewModel. It keeps the
 * report repository, account manager and cache for its own use.
 */
class ModerationViewModel2(
    internal val savedStateHandle: SavedStateHandle,
    context: StatsRepository,
    args: Authorizer,
    private val reportRepository: ReportRepository,
    private val accountManager: AccountManager,
    val eventHub: EventHub,
    private val database: CacheRepository
) : AdminAccountViewModel(savedStateHandle, context, args) {

    /**
     * All writes in this class go through compareAndSet retry loops on this flow, so a concurrent
     * update is re-read rather than overwritten.
     */
    internal val state = MutableStateFlow(AdminAccountState())
    val readOnlyState: StateFlow<AdminAccountState> = state.asStateFlow()
    /**
     * With UNLIMITED capacity a send never suspends, and receiveAsFlow hands each effect to only
     * one collector.
     */
    internal val effectChannel: Channel<Any> = Channel(Channel.UNLIMITED)
    val effects: Flow<Any> = effectChannel.receiveAsFlow()
    /**
     * Falls back to an empty string when the base class supplies no adminItemId. It is used to
     * keep this admin's own account out of the pending queue.
     */
    internal val selfId: String = adminItemId ?: ""

    /** The admin account's id, which the events this screen posts carry. */
    val key: Long get() = adminAccountId
    /**
     * Returns the same value as key.
     */
    val accountId: Long get() = adminAccountId

    /** The local caches, which lose a suspended or deleted account's statuses. */
    val accountStore: CacheRepository get() = database

    companion object {
        /**
         * A fixed set of two actions, with the four role grant and revoke actions in a second set
         * below.
         */
        val suspendOrDeleteActions: Set<AdminAction> = setOf(AdminAction.SUSPEND, AdminAction.DELETE)
        val roleChangeActions: Set<AdminAction> = setOf(
            AdminAction.GRANT_ADMIN,
            AdminAction.REVOKE_ADMIN,
            AdminAction.GRANT_MODERATOR,
            AdminAction.REVOKE_MODERATOR
        )
    }

    /**
     * Restores the pending queue and the decided flag from SavedStateHandle before the first load
     * starts. setLoading then launches loading, and ResetSuspendLambda is launched with 0.
     */
    init {
        while (true) {
            val current = state.value
            // The restored sign-up queue never lists this admin's own account.
            val queue = savedStateHandle.get<List<String>>("adminSignUpQueue") ?: emptyList()
            val pendingUsers = queue.filter { it != selfId }
            // The comparison with true makes a missing value, or one that is not a Boolean, count
            // as false.
            val decided = savedStateHandle.get<Any>("decided") == true
            // If another writer replaced the state after the read, compareAndSet fails and the
            // loop rebuilds the copy from the new value.
            if (state.compareAndSet(current, AdminAccountState.copy(current, false, false, null, null, null, null, null, null, null, null, false, null, false, false, false, null, null, null, false, false, decided, null, pendingUsers, 3145727))) {
                break
            }
        }
        setLoading(false)
        viewModelScope.launch(block = ResetSuspendLambda(this, null, 0))
    }

    /**
     * Returns null when no account is loaded, when fetchAdminAccount yields null or when the
     * backend has no accounts service. Otherwise it returns whatever buildItem produces for this
     * account and action.
     */
    suspend fun performAction(action: AdminAction): Any? {
        val account = readOnlyState.value.account ?: return null
        val context = fetchAdminAccount() ?: return null
        return context.backend.accounts?.buildItem(account, action)
    }

    /**
     * The moderation dialog's options for [action] on the account (the accounts area's
     * [ActionError.flags], bit by bit in the order of [AdminActionOptions]' fields but the notify
     * switch, which is the bit a remote account loses), or null before the account loads.
     */
    suspend fun loadState(action: AdminAction): AdminActionOptions? {
        // A non-null result that is not an ActionError throws a ClassCastException. Example: flags
        // 37 (32+4+1) gives isDangerous, showMessage and notifyByDefault true and the other three
        // options false.
        val flags = (performAction(action) as ActionError? ?: return null).flags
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
     * Returns false without doing anything when no account is loaded. Otherwise it wraps the
     * caller's action and the current account in FetchAndNotifyCoroutine and passes it to
     * runAccountAction under actionName.
     */
    fun submitUserAction(actionName: String, id: Int, action: suspend (Account2) -> Any?): Boolean {
        val account = readOnlyState.value.account ?: return false
        return runAccountAction(actionName, FetchAndNotifyCoroutine(action, account, this, id, null))
    }

    suspend fun selectPendingUsers(): Any? {
        // A queue that is already filled, for example one restored in init, only needs its head
        // selected, with no request.
        val firstPending = readOnlyState.value.pendingUsers.firstOrNull()
        if (firstPending != null) {
            while (true) {
                val current = state.value
                if (state.compareAndSet(current, AdminAccountState.copy(current, false, false, null, null, null, null, null, null, null, null, false, null, false, false, false, null, null, null, false, false, false, firstPending, null, 6291455))) {
                    break
                }
            }
            return Unit
        }

        // Each early return leaves the state unchanged: no admin account, no accounts service, or
        // a server that cannot filter by PENDING status.
        val context = fetchAdminAccount() ?: return Unit
        val accountsService = context.backend.accounts ?: return Unit
        if (!accountsService.filters.statuses.contains(AccountScope.PENDING)) {
            return Unit
        }

        // Asks for local accounts when the server can filter by that origin, and otherwise for any
        // origin.
        val origin = if (accountsService.filters.origins.contains(AccountOrigin.LOCAL)) AccountOrigin.LOCAL else AccountOrigin.ANY
        val callBlock = AdminCoroutineLambda(7, null, origin)
        val result = runRequest(callBlock)
        // On failure the queue and selection keep their old values.
        if (result is Success) {
            val items = (result.value as AdminPage).items
            val pendingUsers = ArrayList<Account2>()
            for (item in items) {
                val account = item as Account2
                // Example: items [a visible, this admin's own account, b not visible] give userIds
                // [a], and a becomes the selected account.
                if (account.isVisible() && account.id != selfId) {
                    pendingUsers.add(account)
                }
            }
            val userIds = ArrayList<String>(pendingUsers.size)
            for (user in pendingUsers) {
                userIds.add(user.id)
            }
            var nextAccount: String?
            while (true) {
                // An empty result makes this null, so the selection is cleared along with the
                // queue.
                nextAccount = userIds.firstOrNull()
                val current = state.value
                if (state.compareAndSet(current, AdminAccountState.copy(current, false, false, null, null, null, null, null, null, null, null, false, null, false, false, false, null, null, null, false, false, false, nextAccount, userIds, 2097151))) {
                    break
                }
            }
        }

        return Unit
    }

    /**
     * The first flag passed to copy is true only while no account has been loaded yet. The second
     * is the caller's error value. The launched SetLoadingCoroutine receives the same value.
     */
    fun setLoading(error: Boolean) {
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, AdminAccountState.copy(current, current.account == null, error, null, null, null, null, null, null, null, null, false, null, false, false, false, null, null, null, false, false, false, null, null, 8388604))) {
                break
            }
        }
        viewModelScope.launch(block = SetLoadingCoroutine(this, error, null))
    }

    suspend fun refreshBlocks(admin: ReadyState, account: Account2): Any? {
        val ipBlockService = admin.backend.accessBlocks
        // An account counts as having addresses if it lists at least one IP or reports a blocker.
        val hasAssociatedAddresses = !account.ips().isEmpty() || account.blockedBy() != null
        // Returns without touching state unless the backend has an access-block service with the
        // IPS capability.
        if (ipBlockService == null || !ipBlockService.capabilities().contains(FeatureFlag.IPS)) {
            return Unit
        }

        val role = admin.role
        ipBlockService.permission()
        // Also stops when the role lacks MANAGE_BLOCKS, when the account has no addresses or when
        // it is hidden. Any blocks list set earlier is kept.
        if (!role.permissions.contains(ModerationPermission.MANAGE_BLOCKS) || !hasAssociatedAddresses || account.isHidden()) {
            return Unit
        }

        val block = AdminRequest(4)
        val result = runRequest(block)
        if (result is Success) {
            val blocks = result.value
            while (true) {
                val current = state.value
                // Casts the result to a list and returns from inside the loop as soon as
                // compareAndSet succeeds.
                if (state.compareAndSet(current, AdminAccountState.copy(current, false, false, null, null, null, null, null, null, null, null, false, null, false, false, false, null, null, blocks as List<*>, false, false, false, null, null, 8257535))) {
                    return Unit
                }
            }
        }

        return Unit
    }

    /**
     * Sets the reports part of the state to ReportsUnavailable, ReportsLoading, the loaded reports
     * or ReportsFailed, depending on the service, the permissions and the outcome of the request.
     */
    suspend fun handleReportResult(admin: ReadyState, account: Account2): Any? {
        val reportsService = admin.backend.reports
        // A server without a reports service, or without the FILTER_TARGET scope, cannot list
        // reports for one account, so the section is marked unavailable.
        if (reportsService == null || !reportsService.scopes.contains(ModerationAction.FILTER_TARGET)) {
            while (true) {
                val current = state.value
                if (state.compareAndSet(current, AdminAccountState.copy(current, false, false, null, null, null, null, null, null, ReportsUnavailable, null, false, null, false, false, false, null, null, null, false, false, false, null, null, 8388351))) {
                    break
                }
            }
            return Unit
        }

        val role = admin.role
        reportsService.requiredPermission()
        // The same unavailable state covers a role without MANAGE_REPORTS and a hidden account.
        if (!role.permissions.contains(ModerationPermission.MANAGE_REPORTS) || account.isHidden()) {
            while (true) {
                val current = state.value
                if (state.compareAndSet(current, AdminAccountState.copy(current, false, false, null, null, null, null, null, null, ReportsUnavailable, null, false, null, false, false, false, null, null, null, false, false, false, null, null, 8388351))) {
                    break
                }
            }
            return Unit
        }

        // ReportsLoading is published before the request so that observers can see that a fetch is
        // under way.
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, AdminAccountState.copy(current, false, false, null, null, null, null, null, null, ReportsLoading, null, false, null, false, false, false, null, null, null, false, false, false, null, null, 8388351))) {
                break
            }
        }

        // Uses no filter when the server accepts an unfiltered request, or when it lists no
        // filters at all. Otherwise it uses the first filter, cast to AdminReportState.
        val origin = if (reportsService.reportFilters.contains(null)) null else reportsService.reportFilters.firstOrNull() as AdminReportState?
        val block = AccountRequest(
            origin,
            account.id,
            null,
            null,
            null,
            null,
            null, 124
        )
        val task = AccountReportsRequest(block)
        val result = runRequest(task)
        if (result is Success) {
            val reports = result.value as ReportsLoaded
            while (true) {
                val current = state.value
                if (state.compareAndSet(current, AdminAccountState.copy(current, false, false, null, null, null, null, null, null, reports, null, false, null, false, false, false, null, null, null, false, false, false, null, null, 8388351))) {
                    break
                }
            }
        }
        if (result is Outcome.Failure) {
            val error = result.error
            while (true) {
                val current = state.value
                if (state.compareAndSet(current, AdminAccountState.copy(current, false, false, null, null, null, null, null, null, ReportsFailed(error), null, false, null, false, false, false, null, null, null, false, false, false, null, null, 8388351))) {
                    break
                }
            }
        }
        return Unit
    }

    /**
     * Fills the roles part of the state. Without a roles service, or when MANAGE_ROLES is missing
     * or the account is hidden, the state is rewritten with a null roles argument.
     */
    suspend fun updateRoles(admin: ReadyState, account: Account2): Any? {
        val rolesService = admin.backend.userRoles
        if (rolesService == null) {
            while (true) {
                val current = state.value
                if (state.compareAndSet(current, AdminAccountState.copy(current, false, false, null, null, null, null, null, null, null, null, false, null, false, false, false, null, null, null, false, false, false, null, null, 8388095))) {
                    break
                }
            }
            return Unit
        }

        val role = admin.role
        rolesService.requiredPermission()
        if (!role.permissions.contains(ModerationPermission.MANAGE_ROLES) || account.isHidden()) {
            while (true) {
                val current = state.value
                if (state.compareAndSet(current, AdminAccountState.copy(current, false, false, null, null, null, null, null, null, null, null, false, null, false, false, false, null, null, null, false, false, false, null, null, 8388095))) {
                    break
                }
            }
            return Unit
        }

        while (true) {
            val current = state.value
            // Keeps the current roles value, or a new default one, and only refreshes its expiry
            // support from the service, so the previous roles stay in place while the request
            // runs.
            val rolesState = current.roles ?: AccountRoles()
            // The service is cast to UserRolesService here and in every later write, so any other
            // implementation would throw.
            val supportsExpiry = (rolesService as UserRolesService).supportsRoleExpiry()
            if (state.compareAndSet(current, AdminAccountState.copy(current, false, false, null, null, null, null, null, null, null, AccountRoles.copy(rolesState, supportsExpiry), false, null, false, false, false, null, null, null, false, false, false, null, null, 8388095))) {
                break
            }
        }

        val request = RepositoryLookupCoroutine(account, null, 0)
        // Adapts RepositoryLookupCoroutine to runRequest by calling its n method with the backend
        // and the current continuation.
        val result = runRequest { ready -> suspendCoroutineUninterceptedOrReturn { request.n(ready.backend, it) } }
        if (result is Success) {
            val roles = result.value as List<*>
            while (true) {
                val current = state.value
                // On success the roles list is stored with no error, and on failure below the
                // error is stored with no list. Both keep the service's expiry support.
                if (state.compareAndSet(current, AdminAccountState.copy(current, false, false, null, null, null, null, null, null, null, AccountRoles(roles, null, (rolesService as UserRolesService).supportsRoleExpiry()), false, null, false, false, false, null, null, null, false, false, false, null, null, 8388095))) {
                    break
                }
            }
        }
        if (result is Outcome.Failure) {
            val error = result.error
            while (true) {
                val current = state.value
                if (state.compareAndSet(current, AdminAccountState.copy(current, false, false, null, null, null, null, null, null, null, AccountRoles(null, error, (rolesService as UserRolesService).supportsRoleExpiry()), false, null, false, false, false, null, null, null, false, false, false, null, null, 8388095))) {
                    break
                }
            }
        }

        return Unit
    }

    fun handleAction(action: AccountActionChoice): Boolean {
        val account = readOnlyState.value.account ?: return false
        // Returns false when no account is loaded. Otherwise it starts RelationshipUpdateCoroutine
        // for the chosen action under the name "action".
        return runAccountAction("action") { RelationshipUpdateCoroutine(action, this, account).invokeSuspend() }
    }

    fun handleRoleChange(id: Int, action: suspend () -> Any?): Boolean {
        val account = readOnlyState.value.account ?: return false
        // Same pattern as submitUserAction, under the name "roles", with RolesCoroutine carrying
        // the caller's block and id.
        return runAccountAction("roles", RolesCoroutine(action, this, id, account, null))
    }

    suspend fun refreshAccountUiState(admin: ReadyState, account: Account2): Any? {
        val backend = admin.backend
        val role = admin.role

        // Without an accounts service nothing is published, and the account stays unset in the
        // state.
        val accountsService = backend.accounts ?: return Unit
        val postsService = backend.posts

        // Every derived value is worked out again on each retry, so a lost compareAndSet cannot
        // publish flags computed from stale state.
        while (true) {
            val current = state.value
            val serverInfo = backend.api
            val sessionName = admin.account.name
            // A hidden account offers no actions. Otherwise the account's actions are filtered by
            // what the role may do.
            val actions = if (account.isHidden()) {
                emptyList()
            } else {
                accountsService.getAccounts(account).filter { accountsService.matchesFilter(role, it as AdminAction) }
            }
            val canManageTags = accountsService.supportsTags() &&
                role.permissions.contains(ModerationPermission.MANAGE_USER_TAGS) && !account.isHidden()
            val tagOptions = accountsService.tagOptions()
            val canManageState = accountsService.supportsStateChanges() &&
                role.permissions.contains(ModerationPermission.MANAGE_USER_STATE) && !account.isHidden()
            val canViewPosts = postsService != null &&
                postsService.allowedIds.contains(StatusMenuAction.ACCOUNT_POSTS) &&
                role.permissions.contains(ModerationPermission.VIEW_POSTS) && !account.isHidden()
            val activeAccount = accountManager.activeAccount
            // True only when the account manager's active account is the admin account this screen
            // runs as.
            val isActiveAccount = activeAccount != null && activeAccount.id == admin.account.id
            // A remote URL already in the state is reused. fetchItemData is called only when none
            // has been stored yet.
            val remoteUrl = current.remoteUrl ?: fetchItemData(AdminSection2.ACCOUNTS, account.id) as String?
            val canFilterByIp = accountsService.filters.searchTypes.contains(SearchField.IP) &&
                accountsService.supportsIpFilter()
            val ipBlockService = backend.accessBlocks
            // Unlike the tag, state and post flags, IP blocking does not depend on whether the
            // account is hidden. It needs only the IPS capability and MANAGE_BLOCKS.
            val canBlockIps = if (ipBlockService != null && ipBlockService.capabilities().contains(FeatureFlag.IPS)) {
                ipBlockService.permission()
                role.permissions.contains(ModerationPermission.MANAGE_BLOCKS)
            } else {
                false
            }
            if (state.compareAndSet(current, AdminAccountState.copy(current, false, false, account, null, serverInfo, sessionName, role, actions, null, null, canManageTags, tagOptions, canManageState, canViewPosts, isActiveAccount, remoteUrl, null, null, canBlockIps, canFilterByIp, false, null, null, 7537419))) {
                break
            }
        }
        return Unit
    }

    /**
     * Removes a user from the pending queue. If that user was selected, the selection moves to the
     * next user in the queue. Example: queue [a, b, c] with a selected becomes [b, c] with b
     * selected, while removing a when b is selected keeps b.
     */
    fun addFilterTag(userId: String) {
        while (true) {
            val oldState = state.value
            // List minus removes only the first matching entry, so a duplicated id would stay in
            // the queue once.
            val updatedPending = oldState.pendingUsers - userId
            val selectedTag = if (oldState.selectedTag == userId) {
                updatedPending.firstOrNull()
            } else {
                oldState.selectedTag
            }

            if (state.compareAndSet(oldState, AdminAccountState.copy(oldState, false, false, null, null, null, null, null, null, null, null, false, null, false, false, false, null, null, null, false, false, false, selectedTag, updatedPending, 2097151))) {
                break
            }
        }
        // Reads the state again after the write. When canExpire is set and the queue has run out,
        // it launches ResetSuspendLambda with 1.
        if (readOnlyState.value.canExpire && readOnlyState.value.selectedTag == null) {
            viewModelScope.launch(block = ResetSuspendLambda(this, null, 1))
        }
    }
}
