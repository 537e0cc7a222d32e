package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The view model of the access-blocks section (AdminAccessBlocksActivity): the lists of the access
 * blocks the server's admin client offers (e-mail domains, IP addresses, canonical e-mail
 * addresses, header filters), each with its own load, the e-mail domains and IPs searched by
 * [query] and the header filters filtered by [headerFilter] (both kept in the saved state), and
 * the tab shown. The lists' loads, the tab shown and the header filter are the first commit's model's
 * (TabbedSearchViewModel), which this one extends with the screen's changes.
 */
class AccessBlocksViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    TabbedSearchViewModel(savedStateHandle, repository, authorizer) {

    @JvmField
    val query: StateHandleFlow<String> = StateHandleFlow.saved(savedStateHandle, "query", "")

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val headerFilter: StateHandleFlow<AccessRuleMode> = StateHandleFlow.from(headerMode as StateFlow<AccessRuleMode>) { filterHeaders(it) }

    /** The tab shown, saved by its name (a tab's selection saves and sets it: AdminTabCallbacks' kind 1). */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val selectedTab: MutableStateFlow<AccessRuleType?> = _selectedTab as MutableStateFlow<AccessRuleType?>

    private val mutableTypes = MutableStateFlow<List<AccessRuleType>?>(null)

    /** The lists the server offers, null before its client is known. */
    @JvmField
    val types: StateFlow<List<AccessRuleType>?> = mutableTypes.asStateFlow()

    private val mutableSoftware = MutableStateFlow<Software?>(null)

    /**
     * The screen's tabs as AdminAccessBlocksStateHandler's variant 0 takes them: the lists the server offers, its
     * software (the MX note is Mastodon's) and the load error (none: the lists are known from the client); null
     * before the server's lists are known.
     */
    fun tabState(): kotlin.Triple<List<AccessRuleType>, Software?, ApiError2?>? = types.value?.let { kotlin.Triple(it, mutableSoftware.value, null) }

    private val mutableFeatures = MutableStateFlow<Set<*>>(emptySet<Any>())

    /** What the server's access-blocks area offers (IP_EDIT: IP blocks can be changed), empty before it is known. */
    @JvmField
    val features: StateFlow<Set<*>> = mutableFeatures.asStateFlow()

    @Suppress("UNCHECKED_CAST")
    private val loads: Map<AccessRuleType, MutableStateFlow<FlowSource>> = mapOf(
        AccessRuleType.EMAIL_DOMAINS to firstTabStateFlow,
        AccessRuleType.IPS to secondTabStateFlow,
        AccessRuleType.EMAILS to thirdTabStateFlow,
        AccessRuleType.HEADERS to fourthTabStateFlow,
    ) as Map<AccessRuleType, MutableStateFlow<FlowSource>>

    /** The lists' loads in tab order: e-mail domains, IPs, e-mails, header filters. */
    @JvmField
    val firstTabState: MutableStateFlow<FlowSource> = loads.getValue(AccessRuleType.EMAIL_DOMAINS)

    @JvmField
    val secondTabState: MutableStateFlow<FlowSource> = loads.getValue(AccessRuleType.IPS)

    @JvmField
    val thirdTabState: MutableStateFlow<FlowSource> = loads.getValue(AccessRuleType.EMAILS)

    @JvmField
    val fourthTabState: MutableStateFlow<FlowSource> = loads.getValue(AccessRuleType.HEADERS)

    /** The header filters' load, which ListSyncCoroutine adds a filter to and removes one from. */
    val uiState: MutableStateFlow<FlowSource>
        get() = fourthTabState

    init {
        refresh()
    }

    /** The list's load, its items narrowed by the search (e-mail domains, IPs) or the header filter. */
    /** What a change told (EmailBlocked: the address blocked), for the screen's messages. */
    @JvmField
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    /** The last e-mail test's result (the address and the blocks that match it), null before one. */
    @JvmField
    val emailTest = MutableStateFlow<EmailTest?>(null)

    /** The header filters' load as AdminBlocksLoadLambda combines it (with whether a list loads, the search, the header filter). */
    val loadState: Flow<FlowSource> get() = listState(AccessRuleType.HEADERS)

    val refreshing: Flow<Boolean> get() = combine(loads.values) { states -> states.any { it.loading } }

    val searchQuery: StateFlow<String> get() = query.hidden

    val sortOrder: StateFlow<AccessRuleMode> get() = headerFilter.hidden

    /** Each list's items (narrowed as [listState] narrows them) and its load, as AdminBlocksLoadLambda combines them. */
    val domainBlocks: Flow<List<Any?>> get() = listState(AccessRuleType.EMAIL_DOMAINS).map { it.items }

    val domainBlocksState: StateFlow<FlowSource> get() = firstTabState

    val ipBlocks: Flow<List<Any?>> get() = listState(AccessRuleType.IPS).map { it.items }

    val ipBlocksState: StateFlow<FlowSource> get() = secondTabState

    val emailBlocks: Flow<List<Any?>> get() = listState(AccessRuleType.EMAILS).map { it.items }

    val emailBlocksState: StateFlow<FlowSource> get() = thirdTabState

    /** The keys of the changes still running (a row is busy while its key is here). */
    val pendingAction: StateFlow<Set<Any>> get() = selectedItemIdsFlow

    /** The e-mail test's results, as the screen's messages. */
    val messages: StateFlow<EmailTest?> get() = emailTest

    /** Runs [job] unless a job keyed [key] is still running (AdminAccessBlocksHandler's dialogs' saves). */
    fun launch(key: String, job: suspend () -> Any?): Boolean = selectItem(key, job)

    fun listState(type: AccessRuleType): Flow<FlowSource> =
        combine(loads.getValue(type), query.hidden, headerFilter.hidden) { load, text, mode -> narrowed(type, load, text, mode) }

    /** The list's load now, narrowed as [listState] narrows it. */
    fun currentList(type: AccessRuleType): FlowSource = narrowed(type, loads.getValue(type).value, query.hidden.value, headerFilter.hidden.value)

    private fun narrowed(type: AccessRuleType, load: FlowSource, text: String, mode: AccessRuleMode): FlowSource =
        load.copy(items = load.items.filter { matches(type, it, text.trim(), mode) })

    private fun matches(type: AccessRuleType, item: Any?, text: String, mode: AccessRuleMode): Boolean = when (type) {
        AccessRuleType.EMAIL_DOMAINS -> text.isEmpty() || (item as DomainBlock2).domain.contains(text, ignoreCase = true)
        AccessRuleType.IPS -> text.isEmpty() || (item as IpBlock).ip.contains(text, ignoreCase = true)
        AccessRuleType.EMAILS -> true
        AccessRuleType.HEADERS -> when (mode) {
            AccessRuleMode.ALL -> true
            AccessRuleMode.ALLOWS -> (item as HeaderFilter).allow
            AccessRuleMode.BLOCKS -> !(item as HeaderFilter).allow
        }
    }

    /** Shows the header filters of [mode], saved by its name (as AccessSearchReference's kind 7 does). */
    fun filterHeaders(mode: AccessRuleMode) {
        savedStateHandle["headerKind"] = mode.name
        _headerMode.value = mode
    }

    /** The list whose tab is selected (none until the server's lists are known). */
    fun getSelectedType(): AccessRuleType? = selectedTab.value

    /** Loads the screen again after it failed to load: every list the server offers. */
    fun setUp() = refresh()

    /** Loads every list the server offers. */
    fun refresh() {
        viewModelScope.launch {
            val state = fetchAdminAccount() ?: return@launch
            // The hub opens this section only for a client with an access-blocks area.
            val supported = state.backend.getAccessBlocks()!!.getSupportedActions()
            mutableFeatures.value = supported
            val offered = AccessRuleType.entries.filter { it.feature in supported }
            mutableSoftware.value = state.capabilities.software
            // The saved tab where the server offers its list, else the first list offered.
            if (selectedTab.value !in offered) {
                selectedTab.value = offered.firstOrNull()
            }
            mutableTypes.value = offered
            offered.forEach { refresh(it) }
        }
    }

    /** Loads the list again (TabbedSearchViewModel.updateTab). */
    fun refresh(type: AccessRuleType) = updateTab(type)

    /** Runs [change] unless a change keyed [key] is still running. */
    private fun change(type: AccessRuleType, key: String, told: ((Any?) -> Any?)?, action: suspend (UnsupportedAdminActions) -> Any?) {
        selectItem(key) { applyChange(type, told, action) }
    }

    /**
     * Runs a change on the access-blocks area, then loads the list again; a failure shows as the screen's error.
     * What [told] makes of the server's answer goes to [events] (the screen's message, AccessEventHandler).
     */
    suspend fun applyChange(type: AccessRuleType, told: ((Any?) -> Any?)? = null, action: suspend (UnsupportedAdminActions) -> Any?) {
        val outcome = fetchAccountState { state ->
            outcomeOf {
                action(state.backend.getAccessBlocks()!!)
            }
        }
        val error = outcome.errorOrNull()
        if (error != null) {
            sendEvent(error)
        } else {
            told?.invoke((outcome as Outcome.Success).value)?.let { events.tryEmit(it) }
            refresh(type)
        }
    }

    fun unblockEmailDomain(block: DomainBlock2) =
        change(AccessRuleType.EMAIL_DOMAINS, "email domain " + DomainFormatter.key(block.domain), { EmailDomainUnblocked(block.domain) }) { area -> area.blockEmailDomains(block) }

    fun unblockIp(block: IpBlock) =
        change(AccessRuleType.IPS, "ip " + (block.id ?: block.ip), { UnblockedIp(block.ip) }) { area -> area.blockIpAddressesViaApi(block) }

    /** Has the server block the IP range (the IP dialog's save, its key "ip new"). */
    fun blockIp(block: IpBlock) =
        change(AccessRuleType.IPS, "ip new", { IpBlockedItem(it as IpBlock) }) { area -> area.blockIpAddress(block) }

    /** Has the server change the IP block (the IP dialog's save when editing). */
    fun updateIp(block: IpBlock) =
        change(AccessRuleType.IPS, "ip " + (block.id ?: block.ip), { IpUpdated(it as IpBlock? ?: block) }) { area -> area.changeIpBlock(block) }

    /** Whether the listed header filters hold one of the kind for the header (any case) and pattern (the header dialog's check). */
    fun hasHeaderFilter(allow: Boolean, header: String, regex: String): Boolean =
        loads.getValue(AccessRuleType.HEADERS).value.items.any { item ->
            (item as HeaderFilter).allow == allow && item.header.equals(header, ignoreCase = true) && item.regex == regex
        }

    /** Has the server add the header filter (the header dialog's save, its key "header new"). */
    fun addHeaderFilter(filter: HeaderFilter) =
        change(AccessRuleType.HEADERS, "header new", { HeaderFilterAdded(it as HeaderFilter? ?: filter) }) { area -> area.filterHeaderEntries(filter) }

    fun unblockEmail(block: CanonicalEmailBlock) =
        change(AccessRuleType.EMAILS, "email " + block.blockId, { EmailUnblocked.INSTANCE }) { area -> area.blockEmailAddressesViaApi(block) }

    fun blockEmailDomain(domain: String) =
        change(AccessRuleType.EMAIL_DOMAINS, "email domain " + domain, { (it as DomainBlock2?)?.let { block -> EmailDomainBlocked(block) } }) { area ->
            area.blockEmailDomain(DomainBlock2(null, domain.trim(), false, null, null))
        }

    fun blockEmail(email: String) =
        change(AccessRuleType.EMAILS, "email " + email, { EmailBlocked(it as CanonicalEmailBlock) }) { area -> area.blockEmailAddress(email.trim()) }
}
