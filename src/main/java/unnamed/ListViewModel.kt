package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import unnamed.FederationActionType as InstanceAction

/**
 * The view model of the admin instance pane (AdminInstanceFragment): the server
 * [normalizedHandle] names (the pane's item) as the account's federation area knows it, and the
 * actions the area offers on it, which [observeRequest] runs. The areas name their members differently:
 * Pleroma's (FederationAdmin) finds the server among those it lists and purges it
 * (getPurgeOptions, purgeInstanceData), GoToSocial's (DomainRestrictionsAdmin) looks it up and acts
 * on its media (findServer, getMediaActions, applyMediaAction), Misskey's (MisskeyFederationAdmin) gives
 * it and acts on it (getInstance, getAvailableModerationActions, performAction), Mastodon's gives its details
 * (getInstanceStats) and no actions.
 */
class ListViewModel(
    savedState: SavedStateHandle,
    stats: StatsRepository,
    authorizer: Authorizer,
) : AdminAccountViewModel(
    savedState,
    stats,
    authorizer,
) {
    var job: Job? = null
    /**
     * Without a handle this is the empty string.
     */
    @JvmField
    val normalizedHandle: String = handle?.let { DomainFormatter.normalize(it) } ?: ""
    @JvmField
    val uiState: MutableState =
        StateFactory.create(
            ProfileUiState()
        )
    val readOnlyState: ReadOnlyState =
        ReadOnlyState(uiState, statusFlow)
    val pendingRequests: EventChannel =
        CoroutineSupport.channel(
            Int.MAX_VALUE,
            6,
            null,
        )
    val requestFlow: EventFlow =
        ChannelFlows.receiveAsFlow(pendingRequests)

    /** The pane's item, the server's domain as the screen gave it. */
    private val handle: String?
        get() = adminItemId

    /** [uiState] as the pane reads it. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<ProfileUiState> = uiState as StateFlow<ProfileUiState>

    /** The pane's refresh indicator as [uiState] holds it (ListRefreshClickListener stops it). */
    @JvmField
    val refreshState: RefreshIndicator = RefreshIndicator { refreshing -> uiState.update { (it as ProfileUiState).copy(refreshing = refreshing) } }

    /** The server as the area gave it, for its actions (an InstanceDetails or a ServerIdentity). */
    private var server: Any? = null

    /**
     * The first load starts at construction, with the full loading state shown because no list is
     * known yet.
     */
    init {
        refresh(false)
    }

    fun loadItems(details: InstanceDetails?, continuation: Continuation<Any?>?): Any? {
        val frame: OwnerContinuation4
        if (continuation is OwnerContinuation4 && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = OwnerContinuation4(this, continuation)
        }
        var result = frame.result
        val label = frame.label
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val block = RequestBlock(11, null, details)
            frame.label = 1
            result = runRequest(block, frame)
            val suspended = CoroutineMarker.COROUTINE_SUSPENDED
            if (result === suspended) {
                return suspended
            }
        }
        // A failed or empty outcome yields an empty list rather than an error.
        val list = (result as Outcome).getOrNull() as List<*>?
        return list ?: emptyList<Any?>()
    }

    fun refresh(refreshing: Boolean) {
        // The previous load is cancelled first, so only the newest job writes to uiState.
        val current: Job? = job
        current?.cancel(null)
        var state: MutableState
        var expected: Any?
        var viewState: ProfileUiState
        var showLoading: Boolean
        do {
            state = uiState
            val snapshot = state.value
            expected = snapshot
            viewState = snapshot as ProfileUiState
            // The full loading state only shows while no list is known yet.
            showLoading = !refreshing && viewState.currentList() == null
        } while (!state.compareAndSet(expected, ProfileUiState.copyWith(viewState, showLoading, refreshing, null, null, null, null, 16376)))
        // The job is stored so that the next refresh can cancel it.
        job = CoroutineLaunch.launch(
            CoroutineSupport.scopeOf(this),
            null,
            null,
            ListViewModelCoroutine3(this, null),
            3,
        )
    }

    fun observeRequest(action: InstanceAction) {
        // Without a loaded list the action is dropped.
        val list =
            (uiState.value as ProfileUiState)
                .currentList()
                ?: return
        runAction(action, ListViewModelCoroutine2(this, list, action, null))
    }

    /** Runs [block] on the admin account and gives its outcome (PreflightCheckLambda). */
    suspend fun observeRequest(block: suspend (ReadyState) -> Any?): Outcome = runRequest(block)

    /** [runRequest] from a frame (loadItems): the outcome, or the suspension marker until it resumes the frame. */
    @JvmName("runRequestFrom")
    fun runRequest(block: suspend (ReadyState) -> Any?, continuation: Continuation<Any?>): Any? =
        (suspend { runRequest(block) }).startCoroutineUninterceptedOrReturn(continuation)

    /** The actions the area offers on the server with [details] ([loadItems] from a coroutine). */
    private suspend fun itemsFor(details: InstanceDetails): List<*> =
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> loadItems(details, continuation) } as List<*>

    /** The admin account with its backend and role, null where it can't be had (ProfileStateLoader). */
    suspend fun loadStatus(): ReadyState? = fetchAdminAccount()

    /** The actions the area offers on the server with [details], under the name ProfileStateLoader calls. */
    suspend fun loadEntries(details: InstanceDetails): List<InstanceAction> = loadItems(details)

    /** The server and the actions the area offers on it ([find]) as an [Outcome]. */
    suspend fun fetchFederation(): Outcome =
        fetchAccountState { state -> outcomeOf { find(state.backend.getFederation()).also { loadAllowState(state) } } }

    /** The server as the allow list sees it (the instance pane's allow and disallow confirmations, BooleanAction's kind 1). */
    @JvmField
    val instanceState: StateHandleFlow<InstanceAllowState> = StateHandleFlow.held(InstanceAllowState(null, null))

    /** The server's domain, as the confirmations name it. */
    @JvmField
    val domain: String = normalizedHandle

    private suspend fun loadAllowState(state: ReadyState) {
        val area = state.backend.getFederation() ?: return
        val info = DomainInfo(true, area.instances, area.allows, area.instanceDetails,
            DomainInfo.Role(state.permissions().permissions.contains(ModerationPermission.MANAGE_FEDERATION)),
            area.severities, state.capabilities.softwareFamily, area.fields, area)
        val restriction = runCatching { area.fetchInstances() }.getOrNull()
            ?.firstOrNull { it.domain.equals(normalizedHandle, ignoreCase = true) }
        instanceState.set(InstanceAllowState(info, restriction))
    }

    /**
     * Keeps [note] as the server's moderation note where the area keeps notes about servers (Misskey's),
     * then tells the pane ([NoteSaved]) and loads it again.
     */
    fun saveNote(note: String) {
        viewModelScope.launch {
            val outcome = runRequest { state ->
                val area = state.backend.getFederation() as? MisskeyFederationAdmin
                    ?: throw AdminApiException("The server's admin API doesn't keep notes about servers", 0)
                area.setModerationNote(server as? InstanceDetails ?: area.getInstance(normalizedHandle), note)
            }
            val error = outcome.errorOrNull()
            if (error != null) {
                reportError(error)
            } else {
                pendingRequests.trySend(NoteSaved)
                refresh(true)
            }
        }
    }

    /** Puts the server on the allow list ([allowed]) or takes it off (FederationConfirmAction), then loads the pane again. */
    fun setAllowed(allowed: Boolean) {
        viewModelScope.launch {
            val outcome = runRequest { state ->
                val area = state.backend.getFederation()
                    ?: throw AdminApiException("The server's admin API doesn't act on other servers", 0)
                if (allowed) {
                    area.createAllow(DomainAllow(null, normalizedHandle, null, null, null))
                } else {
                    area.fetchDomains().filter { it.domain.equals(normalizedHandle, ignoreCase = true) }
                        .forEach { area.removeDomain(it) }
                }
            }
            val error = outcome.errorOrNull()
            if (error != null) reportError(error) else refresh(true)
        }
    }

    /**
     * The server's details as the area gives them (ProfileStateLoader's details), as an [Outcome]: the
     * area's own where it gives them ([find]), else the server's counts and standing as the area knows them.
     */
    suspend fun fetchInstance(): Outcome =
        runRequest { state ->
            val target = find(state.backend.getFederation()).first
            server as? InstanceDetails ?: InstanceDetails(domain = target.domain, usersCount = target.accounts,
                notesCount = target.statuses, followingCount = target.following, followersCount = target.followers,
                isSuspended = target.isSuspended, limited = target.isSilenced)
        }

    /** The actions the area offers on the server with [details] (runFederationAction, after an action). */
    @JvmName("loadItemsOf")
    @Suppress("UNCHECKED_CAST")
    suspend fun loadItems(details: InstanceDetails): List<InstanceAction> = itemsFor(details) as List<InstanceAction>

    /** [uiState] as its [ProfileUiState] flow (runFederationAction). */
    @Suppress("UNCHECKED_CAST", "PropertyName")
    val _uiState: MutableStateFlow<ProfileUiState>
        get() = uiState as MutableStateFlow<ProfileUiState>

    /** The pane's messages on actions ([InstanceMessage]), read through [requestFlow]. */
    @Suppress("PropertyName")
    val _actionResult: EventChannel
        get() = pendingRequests

    /** Runs [block] on the account's federation area: its value, or the error it failed with (also reported). */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> executeRequest(block: suspend (InstanceRestrictionsApi) -> T): NetworkResult<T> =
        when (val outcome = runRequest { state ->
            block(state.backend.getFederation() ?: throw AdminApiException("The server's admin API doesn't act on other servers", 0))
        }) {
            is Outcome.Failure -> NetworkResult.Error(outcome.error)
            else -> NetworkResult.Success((outcome as Outcome.Success).value as T)
        }

    /** Shows [error] on the pane. */
    fun reportError(error: ReportError) = sendEvent(error)

    private suspend fun find(area: InstanceRestrictionsApi?): Pair<FederationTarget, List<InstanceAction>> = when (area) {
        is FederationAdmin -> {
            val sort = area.instanceSorts.firstOrNull() ?: InstanceSort.ALPHABETICAL
            val listed = area.listInstancesPage(InstanceQuery(normalizedHandle, InstanceFilter.ALL, sort), null)
                ?.items.orEmpty().filterIsInstance<InstanceDetails>()
            val details = listed.find { it.domain.equals(normalizedHandle, ignoreCase = true) } ?: InstanceDetails(domain = normalizedHandle)
            server = details
            FederationTarget(details.domain, null, (area as? SimplePolicyManager)?.instance(normalizedHandle)?.statuses, null, null, null, null,
                details.blocked == true, details.limited == true) to emptyList()
        }
        is DomainRestrictionsAdmin -> {
            val identity = area.findServer(normalizedHandle)
            server = identity
            FederationTarget(identity.domain, null, null, null, null, null, null, false, false) to area.getMediaActions(identity)
        }
        is MisskeyFederationAdmin -> {
            val details = area.getInstance(normalizedHandle)
            server = details
            details.toTarget() to emptyList()
        }
        null -> throw AdminApiException("The server's admin API doesn't give details of other servers", 0)
        else -> area.getInstanceStats(normalizedHandle) to emptyList()
    }

    /**
     * Runs [action] on the server (ListViewModelCoroutine2, which [observeRequest] starts) through
     * [runFederationAction], which takes in the server as the action leaves it (or loads it again)
     * and tells the pane what the action came to; the action shows as running meanwhile (its key
     * among [selectedItemIdsFlow], as [observeRequest] runs it).
     */
    suspend fun perform(action: InstanceAction) {
        val target = (uiState.value as ProfileUiState).federation?.target ?: return
        runFederationAction(target, action)
    }
}
