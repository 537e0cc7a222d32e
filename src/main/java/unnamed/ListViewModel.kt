package unnamed

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Job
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
            State()
        )
    val readOnlyState: ReadOnlyState =
        ReadOnlyState(uiState)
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

    /** The server, its actions, those running, and whether it is loading (none known yet) or refreshing. */
    data class State(
        @JvmField val target: FederationTarget? = null,
        @JvmField val actions: List<InstanceAction> = emptyList(),
        @JvmField val running: Set<InstanceAction> = emptySet(),
        @JvmField val loading: Boolean = false,
        /** The posts area lists a server's posts and the role may see them (the pane's posts button). */
        @JvmField val canViewPosts: Boolean = false,
        @JvmField val refreshing: Boolean = false,
    ) {
        /** The server's actions once the server is known, null before. */
        fun currentList(): List<InstanceAction>? = if (target != null) actions else null
    }

    /** [uiState] as the pane reads it. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<State> = uiState as StateFlow<State>

    /** The pane's refresh indicator as [uiState] holds it (ListRefreshClickListener stops it). */
    @JvmField
    val refreshState: RefreshIndicator = RefreshIndicator { refreshing -> uiState.update { (it as State).copy(refreshing = refreshing) } }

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
        var viewState: State
        var showLoading: Boolean
        do {
            state = uiState
            val snapshot = state.value
            expected = snapshot
            viewState = snapshot as State
            // The full loading state only shows while no list is known yet.
            showLoading = !refreshing && viewState.currentList() == null
        } while (!state.compareAndSet(expected, viewState.copy(loading = showLoading, refreshing = refreshing)))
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
            (uiState.value as State)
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

    /** Loads the server and its actions (ListViewModelCoroutine3, which [refresh] starts). */
    suspend fun loadServer() {
        val outcome = fetchAccountState { state -> outcomeOf { find(state.backend.getFederation()) } }
        val ready = fetchAdminAccount()
        val posts = ready?.backend?.posts
        val canViewPosts = posts != null && StatusMenuAction.INSTANCE_POSTS in posts.allowedIds &&
            ModerationPermission.VIEW_POSTS in ready.role.permissions
        @Suppress("UNCHECKED_CAST")
        val found = (outcome as? Outcome.Success)?.value as Pair<FederationTarget, List<InstanceAction>>?
        // Where the area gives the server's details, its actions follow from them.
        val details = server as? InstanceDetails
        @Suppress("UNCHECKED_CAST")
        val actions = if (found != null && details != null) itemsFor(details) as List<InstanceAction> else found?.second.orEmpty()
        uiState.update { value ->
            val current = value as State
            if (found != null) {
                current.copy(target = found.first, actions = actions, loading = false, refreshing = false, canViewPosts = canViewPosts)
            } else {
                current.copy(loading = false, refreshing = false)
            }
        }
    }

    /** The server and the actions the area offers on it ([find]) as an [Outcome]. */
    suspend fun fetchFederation(): Outcome =
        fetchAccountState { state -> outcomeOf { find(state.backend.getFederation()) } }

    /** The server's details as the area gives them, as an [Outcome]. */
    suspend fun fetchInstance(): Outcome =
        runRequest { state -> state.backend.getFederation()?.getInstanceStats(normalizedHandle) }

    /** The actions the area offers on the server with [details] (runFederationAction, after an action). */
    @JvmName("loadItemsOf")
    @Suppress("UNCHECKED_CAST")
    suspend fun loadItems(details: InstanceDetails): List<InstanceAction> = itemsFor(details) as List<InstanceAction>

    /** [uiState] as its [State] flow (runFederationAction). */
    @Suppress("UNCHECKED_CAST", "PropertyName")
    val _uiState: MutableStateFlow<State>
        get() = uiState as MutableStateFlow<State>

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
            FederationTarget(details.domain, null, null, null, null, null, null,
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
     * and tells the pane what the action came to; the action shows as running meanwhile.
     */
    suspend fun perform(action: InstanceAction) {
        val target = (uiState.value as State).target ?: return
        uiState.update { (it as State).copy(running = it.running + action) }
        try {
            runFederationAction(target, action)
        } finally {
            uiState.update { (it as State).copy(running = it.running - action) }
        }
    }
}
