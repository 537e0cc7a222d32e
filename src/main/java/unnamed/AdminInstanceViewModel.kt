package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The view model of the admin instance pane (AdminInstanceFragment; no file held it): the server
 * [normalizedHandle] names (the pane's item) as the account's federation area knows it, and the
 * actions the area offers on it, which [perform] runs. The areas name their members differently:
 * Pleroma's (FederationAdmin) finds the server among those it lists and purges it
 * (getPurgeOptions, purgeInstanceData), GoToSocial's (DomainRestrictionsAdmin) looks it up and acts
 * on its media (findServer, getMediaActions, applyMediaAction), Misskey's (MisskeyFederationAdmin) gives
 * it and acts on it (getInstance, getAvailableModerationActions, performAction), Mastodon's gives its details
 * (getInstanceStats) and no actions.
 */
class AdminInstanceViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    /** The server, its actions, those running, and whether it is loading. */
    data class State(
        @JvmField val target: FederationTarget? = null,
        @JvmField val actions: List<FederationActionType> = emptyList(),
        @JvmField val running: Set<FederationActionType> = emptySet(),
        @JvmField val loading: Boolean = true,
        /** The posts area lists a server's posts and the role may see them (the pane's posts button). */
        @JvmField val canViewPosts: Boolean = false,
    )

    @JvmField
    val normalizedHandle: String = DomainFormatter.normalize(savedStateHandle.get<String>("adminItemId").orEmpty())

    private val mutableState = MutableStateFlow(State())

    @JvmField
    val state: StateFlow<State> = mutableState.asStateFlow()

    /** The server as the area gave it, for its actions (an InstanceDetails or a ServerIdentity). */
    private var server: Any? = null

    init {
        load()
    }

    /** Loads the server again. */
    fun load() {
        mutableState.update { it.copy(loading = true) }
        viewModelScope.launch {
            val outcome = fetchAccountState { state -> outcomeOf { find(state.backend.getFederation()) } }
            val ready = fetchAdminAccount()
            val posts = ready?.backend?.posts
            val canViewPosts = posts != null && StatusMenuAction.INSTANCE_POSTS in posts.allowedIds &&
                ModerationPermission.VIEW_POSTS in ready.role.permissions
            mutableState.update { current ->
                if (outcome is Outcome.Success) {
                    @Suppress("UNCHECKED_CAST")
                    val (target, actions) = outcome.value as Pair<FederationTarget, List<FederationActionType>>
                    current.copy(target = target, actions = actions, loading = false, canViewPosts = canViewPosts)
                } else {
                    current.copy(loading = false)
                }
            }
        }
    }

    private suspend fun find(area: InstanceRestrictionsApi?): Pair<FederationTarget, List<FederationActionType>> = when (area) {
        is FederationAdmin -> {
            val sort = area.instanceSorts.firstOrNull() ?: InstanceSort.ALPHABETICAL
            val listed = area.listInstancesPage(InstanceQuery(normalizedHandle, InstanceFilter.ALL, sort), null)
                ?.items.orEmpty().filterIsInstance<InstanceDetails>()
            val details = listed.find { it.domain.equals(normalizedHandle, ignoreCase = true) } ?: InstanceDetails(domain = normalizedHandle)
            server = details
            FederationTarget(details.domain, null, null, null, null, null, null,
                details.blocked == true, details.limited == true) to area.getPurgeOptions(details)
        }
        is DomainRestrictionsAdmin -> {
            val identity = area.findServer(normalizedHandle)
            server = identity
            FederationTarget(identity.domain, null, null, null, null, null, null, false, false) to area.getMediaActions(identity)
        }
        is MisskeyFederationAdmin -> {
            val details = area.getInstance(normalizedHandle)
            server = details
            details.toTarget() to area.getAvailableModerationActions(details)
        }
        null -> throw AdminApiException("The server's admin API doesn't give details of other servers", 0)
        else -> area.getInstanceStats(normalizedHandle) to emptyList()
    }

    /** Runs [action] on the server, then loads it again. */
    fun perform(action: FederationActionType) {
        if (action in mutableState.value.running) return
        mutableState.update { it.copy(running = it.running + action) }
        viewModelScope.launch {
            fetchAccountState { state ->
                outcomeOf {
                    when (val area = state.backend.getFederation()) {
                        is FederationAdmin -> area.purgeInstanceData(server as InstanceDetails, action)
                        is DomainRestrictionsAdmin -> area.applyMediaAction(server as ServerIdentity, action)
                        is MisskeyFederationAdmin -> area.performAction(server as InstanceDetails, action)
                        else -> throw AdminApiException("The server's admin API doesn't act on other servers", 0)
                    }
                }
            }
            mutableState.update { it.copy(running = it.running - action) }
            load()
        }
    }
}
