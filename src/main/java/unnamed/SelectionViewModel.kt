/*
 * Holds the admin screen's sign-ups state: the pending-account header, the pending count, the
 * roles list and a set of selected ids saved in the SavedStateHandle. Two startup jobs are
 * launched in viewModelScope from init. loadAccount fills the header, then refreshes the count
 * and, when allowed, the roles list. postAccountUpdate posts a changed or removed event on the
 * event hub, and collectAccountEvents reads those back and feeds the ones for this admin account
 * into the removedIds batcher. One-off screen events go through an unlimited channel exposed as
 * events.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

open class SelectionViewModel(
    private val prefs: SavedStateHandle,
    statsRepository: StatsRepository,
    authorizer: Authorizer,
    private val eventBus: EventHub,
    private val navigator: PermissionCache
) : AdminAccountViewModel(prefs, statsRepository, authorizer) {

    @JvmField
    var currentAccount: AccountFilterPolicy? = null

    /** The admin account's role, once loadAccount has read it. */
    val roleState = MutableStateFlow<AdminPermissions?>(null)
    var pendingId: Long = 0L

    private val pendingAccountFlow = MutableStateFlow<SignUpsHeader?>(null)
    val pendingAccount: StateFlow<SignUpsHeader?> = pendingAccountFlow.asStateFlow()

    private val pendingInfoFlow = MutableStateFlow<AdminCount?>(null)
    val pendingInfo: StateFlow<AdminCount?> = pendingInfoFlow.asStateFlow()

    private val rolesFlow = MutableStateFlow<List<String>>(emptyList())
    val roles: StateFlow<List<String>> = rolesFlow.asStateFlow()

    /**
     * Restored from the "selected" array that publishSelected saves, so the selection survives the
     * handle being recreated; it is empty when nothing was saved.
     */
    private val selectedFlow = MutableStateFlow(prefs.get<Array<String>>("selected")?.toSet() ?: emptySet())
    val selected: StateFlow<Set<String>> = selectedFlow.asStateFlow()

    /**
     * UNLIMITED capacity means postEvent never drops an event for lack of room, and receiveAsFlow
     * hands each event to only one collector.
     */
    private val eventChannel = Channel<Any>(Channel.UNLIMITED)
    val events: Flow<Any> = eventChannel.receiveAsFlow()

    /** The account events SuspendActionLambda's kind 1 collects: the event hub's shared flow. */
    val repository5 = AccountEventFeed(eventBus)

    /**
     * Receives the ids that setSelected drops and the account updates from onAccountEvent.
     */
    private val removedIds: IdBatcher = createEventFlow(40, BatchConfig(23), BatchHandler(this, null, 7))

    init {
        viewModelScope.launch(block = StartupJob(this, null, 0))
        viewModelScope.launch(block = StartupJob(this, null, 1))
    }

    /**
     * Request 3 returns the pending count. On success it replaces pendingInfo and calls
     * navigator.evict for this admin account, and a failure keeps the old count.
     */
    suspend fun refreshPendingCount() {
        val result = request(AdminRequest(3))
        if (result is ApiSuccess) {
            pendingInfoFlow.value = result.value as AdminCount
            navigator.evict(adminAccountId)
        }
    }

    /**
     * Returns early, leaving all state unchanged, when no admin account is ready or its backend
     * offers no accounts support.
     */
    suspend fun loadAccount() {
        val state = fetchAdminAccount() ?: return
        val accounts = state.backend().accounts() ?: return
        val role = state.role()
        roleState.value = role
        currentAccount = accounts
        // An account built only to ask which default action applies and what state that action
        // yields.
        val probe = Account2.create(listOf("probe"), null, false, false, false, false, null, null, 2147352575)
        val defaultAction = AdminAction.getDefault(accounts, role, probe)
        val instance = state.backend().instance()
        val canApprove = role.permissions.contains(ModerationPermission.APPROVE_USERS)
        // When there is no default action, the state is looked up for REJECT instead.
        val actionState = accounts.fetchByName(probe, defaultAction ?: AdminAction2.REJECT)
        val signUpNote = fetchItemData(AdminSection2.SIGN_UPS, null) as String?
        pendingAccountFlow.value = SignUpsHeader(instance, canApprove, actionState, defaultAction, signUpNote)
        // The count and then the roles list are refreshed only after the header has been
        // published.
        refreshPendingCount()
        updateManageBlocks(state)
    }

    /**
     * Removes the id from the selection, queues it in removedIds and saves the selection. With
     * decrementPending the pending count drops by one but never below zero (1 goes to 0, and 0
     * stays 0), and a null count stays null.
     */
    fun setSelected(id: String, decrementPending: Boolean) {
        removedIds.submit(listOf(id))
        selectedFlow.update { it - id }
        publishSelected()
        if (decrementPending) {
            pendingInfoFlow.update { current ->
                current?.let { AdminCount.copy(it, (it.value - 1).coerceAtLeast(0)) }
            }
        }
    }

    /**
     * Fills the roles list only when the blocks backend exists, advertises IPS and the role holds
     * MANAGE_BLOCKS; in any other case roles keeps its old value.
     */
    suspend fun updateManageBlocks(state: ReadyState) {
        val blocks = state.backend().blocks() ?: return
        if (!blocks.capabilities().contains(FeatureFlag.IPS)) {
            return
        }
        val role = state.role()
        blocks.permission()
        if (!role.permissions.contains(ModerationPermission.MANAGE_BLOCKS)) {
            return
        }
        val result = request(AdminRequest(4))
        if (result is ApiSuccess) {
            @Suppress("UNCHECKED_CAST")
            rolesFlow.value = result.value as List<String>
        }
    }

    /** Tells the screen of what a request did (an account action done: its [AccountActionDone]). */
    fun postEvent(event: Any) {
        eventChannel.trySend(event)
    }

    /** Shows a request's error on the screen. */
    fun showError(error: ReportError) = sendEvent(error)

    /**
     * A failure is rewrapped with the same error. On success the caller gets only Unit, and the
     * changed or removed account reaches listeners through the event hub.
     */
    suspend fun postAccountUpdate(account: Account2, action: AccountAction): ApiResult2<Unit> {
        return when (val result = request(AccountActionCall(account, action, null, 1))) {
            is ApiFailure -> ApiFailure(result.error)
            is ApiSuccess -> {
                val updated = (result.value as AccountActionResult?)?.account
                // An account that is gone after the action is reported as removed
                val event: AppEvent = if (updated != null) {
                    AccountChanged(adminAccountId, updated, account)
                } else {
                    AccountRemoved(adminAccountId, account.id, account)
                }
                eventBus.post(event)
                ApiSuccess(Unit)
            }
        }
    }

    /**
     * Null when no admin account or accounts backend is available; otherwise the state the
     * accounts backend reports for this account and action.
     */
    suspend fun resolveRelationship(account: Account2, action: AdminAction2): AccountActionState? {
        val state = fetchAdminAccount() ?: return null
        val accounts = state.backend().accounts() ?: return null
        return accounts.fetchByName(account, action)
    }

    /**
     * StartupJob's kind 1: keeps the list in step with the account actions this admin account's
     * screens post on the event hub (a changed account shows as it is now, a removed one leaves).
     */
    suspend fun collectAccountEvents(): Nothing = eventBus.events.collect { event -> onAccountEvent(event) }

    /** One posted event: an action on this admin account's accounts updates or drops its row. */
    fun onAccountEvent(event: Any?) {
        // Events for other admin accounts are ignored. A changed account goes into removedIds
        // whole, while a removed one goes in by id.
        if (event is AccountChanged && event.adminAccountId == adminAccountId) {
            removedIds.put(event.account)
        } else if (event is AccountRemoved && event.adminAccountId == adminAccountId) {
            removedIds.add(event.accountId)
        }
    }

    /** SuspendActionLambda's kind 0: loads the sign-ups header, whose state says what approval can do. */
    suspend fun processApproval() = loadAccount()

    /**
     * Saved as an array under "selected", the key the constructor reads back.
     */
    fun publishSelected() {
        prefs["selected"] = selectedFlow.value.toTypedArray()
    }

    private companion object {
        init {
            AdminRequest(3)
        }
    }
}
