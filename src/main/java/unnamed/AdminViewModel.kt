package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The view model of the federation section (AdminFederationActivity): the domains the server
 * restricts and those it allows, through its admin client's federation area, searched by
 * [searchQuery] (kept in the saved state, as is the [selectedTab]), and what the screen may offer
 * ([serverInfo]). The first commit's fuller model (its load state classes, events and pending
 * operations) names classes no file holds.
 */
class AdminViewModel(@JvmField val savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    @JvmField
    val searchQuery: StateHandleFlow<String> = StateHandleFlow.saved(savedStateHandle, "query", "")

    /** The severity the restricted list is narrowed to (null: all), kept in the saved state like the search. */
    @JvmField
    val selectedFilter: StateHandleFlow<Severity?> = StateHandleFlow.saved(savedStateHandle, "filter", null)

    /** The tab shown, as saved by its name (a tab's selection saves it: AdminTabCallbacks' kind 4). */
    @JvmField
    val selectedTab: StateHandleFlow<AllowState> = StateHandleFlow.from(
        savedStateHandle.getStateFlow("tab", AllowState.RESTRICTED.name)
            .map { AllowState.valueOf(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, AllowState.valueOf(savedStateHandle["tab"] ?: AllowState.RESTRICTED.name)),
    ) { savedStateHandle["tab"] = it.name }

    @JvmField
    val serverInfo: StateHandleFlow<DomainInfo?> = StateHandleFlow.held(null)

    private val mutableRestrictions = MutableStateFlow<List<CertificateEntry>>(emptyList())
    private val mutableAllows = MutableStateFlow<List<DomainAllow>>(emptyList())
    private val mutableLoadState = MutableStateFlow<ViewState>(ViewStateIdle.INSTANCE)

    /** The allowed domains' load (its items are [allows] before the search). */
    @JvmField
    val selectionState: MutableStateFlow<FlowSource> = MutableStateFlow(FlowSource())

    /** The restricted domains the search matches (all, for an empty search). */
    @JvmField
    val restrictions: Flow<List<CertificateEntry>> =
        combine(mutableRestrictions, searchQuery.hidden, selectedFilter.hidden) { list, query, severity ->
            list.filter { matches(it.domain, query) && (severity == null || it.severity == severity) }
        }

    /** The allowed domains the search matches. */
    @JvmField
    val allows: Flow<List<DomainAllow>> =
        combine(mutableAllows, searchQuery.hidden) { list, query -> list.filter { matches(it.domain, query) } }

    /** Idle while loading, else loaded or the error the last load failed with. */
    @JvmField
    val loadState: StateFlow<ViewState> = mutableLoadState.asStateFlow()

    /** The restricted domains the search matches, as FederationLoadLambda's kind 0 combines them. */
    @JvmField
    val items: Flow<List<CertificateEntry>> = restrictions

    /** The server's facts with the keys of the rows with a change running (FederationLoadLambda's kind 0). */
    @JvmField
    val itemsState: Flow<Pair<DomainInfo?, Set<String>>> =
        combine(serverInfo.hidden, selectedItemIdsFlow) { info, busy -> Pair(info, busy.mapTo(HashSet()) { it.toString() }) }

    /** The allowed domains the search matches (FederationLoadLambda's kind 1). */
    @JvmField
    val details: Flow<List<DomainAllow>> = allows

    /** The keys of the rows with a change running (FederationLoadLambda's kind 1). */
    @JvmField
    val detailsState: Flow<Set<String>> = selectedItemIdsFlow.map { busy -> busy.mapTo(HashSet()) { it.toString() } }

    /** The server's facts (FederationLoadLambda's kind 2). */
    @JvmField
    val summary: Flow<DomainInfo?> = serverInfo.hidden

    /** The tab shown (FederationLoadLambda's kind 2). */
    @JvmField
    val summaryState: Flow<AllowState> = selectedTab.hidden

    private val domainEvents = Channel<DomainFilter>(Channel.UNLIMITED)

    /** What a change did, told once it went through: lifted, allowed, disallowed, policy enabled (FederationLoadLambda's kind 3). */
    @JvmField
    val events: Flow<DomainFilter> = domainEvents.receiveAsFlow()

    init {
        refresh()
    }

    private fun matches(domain: String, query: String): Boolean =
        query.isBlank() || domain.contains(query.trim(), ignoreCase = true)

    fun search(text: String) {
        searchQuery.set(text)
    }

    /** Shows only the restrictions of the severity (all for null). */
    fun filter(severity: Severity?) {
        selectedFilter.set(severity)
    }

    /** Loads both lists again. */
    fun reload() = refresh()

    /** Loads both lists again (the allows only where the server keeps an allow list). */
    fun refresh() {
        viewModelScope.launch {
            mutableLoadState.value = ViewStateIdle.INSTANCE
            selectionState.value = selectionState.value.copy(loading = true)
            val outcome = fetchAccountState { state ->
                // The hub opens this section only for a client with a federation area.
                val area = state.backend.getFederation()!!
                // Import (AdminDomainImportActivity) is offered; lookup and a row's server details,
                // which open the instances section (AdminInstancesActivity, AdminInstanceActivity), are offered where
                // the area lists the servers it knows (the hub's instances section, sectionUrl).
                // The server's API family picks the disallow confirmation's wording (FederationActionProvider).
                serverInfo.set(DomainInfo(true, area.instances, area.allows, area.instanceDetails,
                    DomainInfo.Role(state.permissions().permissions.contains(ModerationPermission.MANAGE_FEDERATION)),
                    area.severities, state.capabilities.softwareFamily, area.fields, area))
                outcomeOf {
                    val restricted = area.fetchInstances()
                    val allowed = if (area.allows) area.fetchDomains() else emptyList()
                    restricted to allowed
                }
            }
            val error = outcome.errorOrNull()
            if (error != null) {
                mutableLoadState.value = ErrorState(error)
                selectionState.value = selectionState.value.copy(loading = false, error = error, loaded = true)
                return@launch
            }
            @Suppress("UNCHECKED_CAST")
            val lists = (outcome as Outcome.Success).value as Pair<List<CertificateEntry>, List<DomainAllow>>
            mutableRestrictions.value = lists.first
            mutableAllows.value = lists.second
            selectionState.value = FlowSource(lists.second, false, null, true)
            mutableLoadState.value = Loaded(lists.first.isEmpty() && lists.second.isEmpty())
        }
    }

    /** Runs a change on the federation area under the row's key (see [runChange]). */
    private fun change(key: String, done: DomainFilter?, action: suspend (InstanceRestrictionsApi) -> Unit) {
        selectItem(key) { runChange(done, action) }
    }

    /** Runs a change on the federation area, then loads the lists again; a failure shows as the screen's error. */
    private suspend fun runChange(done: DomainFilter? = null, action: suspend (InstanceRestrictionsApi) -> Unit) {
        val outcome = fetchAccountState { state ->
            outcomeOf {
                action(state.backend.getFederation()!!)
            }
        }
        val error = outcome.errorOrNull()
        if (error != null) {
            sendEvent(error)
        } else {
            done?.let { domainEvents.trySend(it) }
            refresh()
        }
    }

    /** Lifts the restriction. */
    fun lift(block: CertificateEntry) = change("domain " + DomainFormatter.key(block.domain), LiftedDomain(block.domain)) { it.removeBlock(block) }

    /**
     * Takes the domain off the allow list: SuspendingAction's kind 12, which FederationActionProvider
     * runs under the domain's key once the removal is confirmed.
     */
    suspend fun removeAllow(allow: DomainAllow) = runChange(DisallowedDomain(allow.domain)) { it.removeDomain(allow) }

    /** Turns the server's simple policy on, so that its restrictions apply (ActionSuspendLambda's kind 3). */
    suspend fun enableSimplePolicy() = runChange(Enabled.instance) { (it as FederationAdmin).enableSimplePolicy() }

    /** Puts the domain on the allow list with its comments (AllowDomainAction). */
    suspend fun allow(domain: String, publicComment: String?, privateComment: String?) = runChange(AllowedDomain(domain.trim())) {
        it.createAllow(DomainAllow(null, domain.trim(), publicComment, privateComment, null))
    }

    /** The allow list's load, as AdminStatsCoroutine reads it. */
    val uiState: MutableStateFlow<FlowSource> get() = selectionState

    /** Runs [command] on the federation area: a Success with its answer, or a Failure3 with the error. */
    suspend fun load(command: AdminCommand): Any {
        val outcome = fetchAccountState { state -> outcomeOf { command(state.backend.getFederation()!!) } }
        return outcome.errorOrNull()?.let { Failure3(it) } ?: outcome
    }

    /** Runs the action under the row's key (FederationActions' allow), busy while it runs. */
    fun launchOperation(key: String, action: suspend () -> Unit) = selectItem(key) { action() }
}
