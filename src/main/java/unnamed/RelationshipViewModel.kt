package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalCoroutinesApi::class)
class RelationshipViewModel(
    val appContext: AppContext,
    val cacheRepository: CacheRepository,
    val accountManager: AccountManager,
    val httpClientHolder: HttpClientHolder,
    val applicationScope: CoroutineScope,
    val statusStore: StatusStore,
    val clockHolder: ClockHolder
) : ViewModel() {

    var accountRowId: Long = 0L
    lateinit var accountId: String
    var isLoading: Boolean = false
    var pendingAction: Job? = null
    var refreshJob: Job? = null

    /**
     * No replay; up to two events are buffered for slow subscribers before emit suspends.
     */
    val accountEvents = MutableSharedFlow<Account3>(0, 2)
    val accountEventFlow: SharedFlow<Account3> = accountEvents.asSharedFlow()
    val completedState = MutableStateFlow(false)
    val relationshipState = MutableStateFlow<Relationship?>(null)
    val relationshipStateFlow: StateFlow<Relationship?> = relationshipState.asStateFlow()

    val actionChannel = Channel<FollowAction>(Channel.UNLIMITED)
    val actionFlow: Flow<FollowAction> = actionChannel.receiveAsFlow()

    val relationshipLabelState = MutableStateFlow<String?>(null)
    val relationshipLabelFlow: StateFlow<String?> = relationshipLabelState.asStateFlow()
    val errorState = MutableStateFlow<FailureEvent?>(null)
    val errorFlow: StateFlow<FailureEvent?> = errorState.asStateFlow()
    val profileState = MutableStateFlow<Any>(InitialProfileState)
    val busyState = MutableStateFlow(false)

    /**
     * True only while busy and not yet completed; profileState's value is ignored, but each
     * emission recomputes the result.
     */
    val uiStateFlow: StateFlow<Boolean> = combine(
        profileState,
        busyState,
        completedState
    ) { _, busy, completed -> busy && !completed }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val targetAccountState = MutableStateFlow<String?>(null)
    val targetAccountIdState = MutableStateFlow<String?>(null)

    /**
     * mapLatest cancels a lookup still running when a new name arrives, a null name maps to null
     * without a lookup, and repeated results are dropped.
     */
    val targetAccountFlow: Flow<String?> = targetAccountState.mapLatest { name ->
        name?.let { resolveAccountName(it, null) }
    }.distinctUntilChanged()

    fun toggleFollow() {
        val current = relationshipStateFlow.value
        // A pending follow request counts as following, so toggling withdraws it through UNFOLLOW.
        if (current != null && (current.following || current.requested)) {
            performAction(FollowAction.UNFOLLOW)
            return
        }
        performAction(FollowAction.FOLLOW)
    }

    fun toggleBlock() {
        val current = relationshipStateFlow.value
        if (current != null && current.blocking) {
            performAction(FollowAction.UNBLOCK)
            return
        }
        performAction(FollowAction.BLOCK)
    }

    fun performAction(action: FollowAction, notify: Boolean? = null, reblogs: Int? = null) {
        val current = relationshipStateFlow.value
        // Reblog toggles are sent as requests only when the current relationship reports a
        // showingReblogs value.
        val hasTarget = current?.showingReblogs != null

        val request: Any? = when (action) {
            FollowAction.FOLLOW -> FollowRequest(getTargetAccountId(), notify = notify)
            FollowAction.UNFOLLOW -> UnfollowRequest(getTargetAccountId())
            FollowAction.SHOW_REBLOGS -> if (hasTarget) FollowRequest(getTargetAccountId(), reblogs = true) else null
            FollowAction.HIDE_REBLOGS -> if (hasTarget) FollowRequest(getTargetAccountId(), reblogs = false) else null
            else -> null
        }

        // Follow requests are sent for the active account only; other actions update the state first.
        if (request != null) {
            val account = accountManager.currentAccount
            // A request for a different account than the active one is dropped, and no optimistic
            // state is applied either.
            if (account != null && account.id == accountRowId) {
                // Launched in applicationScope so the request outlives this ViewModel.
                applicationScope.launch {
                    httpClientHolder.submit(account, request)
                }
            }
            return
        }

        // The new state is shown before the server confirms it; with no known relationship nothing
        // changes and applyAction receives null.
        val optimistic = current?.let {
            when (action) {
                FollowAction.BLOCK -> it.copy(blocking = true)
                FollowAction.UNBLOCK -> it.copy(blocking = false)
                FollowAction.MUTE -> it.copy(muting = true)
                FollowAction.UNMUTE -> it.copy(muting = false)
                FollowAction.SHOW_REBLOGS -> it.copy(showingReblogs = true)
                FollowAction.HIDE_REBLOGS -> it.copy(showingReblogs = false)
                else -> it
            }
        }
        if (optimistic != null) {
            relationshipState.value = optimistic
        }

        viewModelScope.launch {
            appContext.applyAction(getTargetAccountId(), action, notify, reblogs, optimistic)
        }
    }

    fun startRefresh(force: Boolean) {
        // Does nothing until accountId is set and accountRowId is non-zero.
        if (!::accountId.isInitialized || accountRowId == 0L) return
        if (force) {
            // Set even when a refresh is already running, so force only affects the busy
            // indicator.
            busyState.value = true
        }
        val existing = refreshJob
        // At most one refresh runs at a time; later calls join none and just return.
        if (existing != null && existing.isActive) return
        refreshJob = viewModelScope.launch {
            fetchRelationships()
        }
    }

    suspend fun fetchRelationships() {
        val result = try {
            Result.success(appContext.fetch(listOf(accountId)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        // Failures are only logged; the relationship state is left as it was.
        val error = result.exceptionOrNull()
        if (error != null) {
            Logger.w("Failed to fetch relationship for $accountId", error)
        }
    }

    suspend fun checkRelationshipExists(): Boolean {
        if (accountEvents.replayCache.lastOrNull() != null) return true
        return cacheRepository.cacheStatus(accountRowId, getTargetAccountId()) != null
    }

    suspend fun updateTargetAccount(account: Account3) {
        if (account.accountId != targetAccountIdState.value) {
            targetAccountIdState.value = account.accountId
        }
        // Notifies subscribers only when nothing is cached for this account.
        if (cacheRepository.cacheStatus(accountRowId, account.accountId) == null) {
            notifyUpdated(account)
        }
    }

    suspend fun loadRelationship(entity: Relationship) {
        val id = targetAccountIdState.value ?: entity.accountId
        // The entity is applied only when no cached conversation exists for the id.
        if (cacheRepository.cacheConversation(accountRowId, id) == null) {
            relationshipState.value = entity
            relationshipLabelState.value = entity.note
        }
    }

    /**
     * Prefers the entry for accountId, else a lone entry; throws IllegalStateException when the
     * list is empty or has several non-matching entries.
     */
    fun findRelationship(list: List<Relationship>): Relationship {
        val match = list.firstOrNull { it.accountId == accountId }
        if (match != null) return match
        val single = list.singleOrNull()
        if (single != null) return single
        error("No relationship to $accountId")
    }

    suspend fun notifyUpdated(account: Account3) {
        accountEvents.emit(account)
        // Set after emit, which may suspend while both buffer slots are full.
        completedState.value = true
    }

    suspend fun resolveAccountName(name: String, domain: String?): String {
        // A name that does not parse is returned unchanged.
        val handle = HandleParser.parse(name) ?: return name
        val username = handle.first
        val host = handle.second
        // Look up the full handle, and the bare username when the host is the given domain.
        val names = listOfNotNull(
            if (host == null) username else "$username@$host",
            if (host != null && host.equals(domain, ignoreCase = true)) username else null
        )
        // For username u and host h equal to domain, names is ["u@h", "u"]; without a host it is
        // just ["u"].
        val accounts = withContext(cacheRepository.ioDispatcher) {
            cacheRepository.findAccounts(accountRowId, names)
        }
        // Falls back to the given name when no cached account matches.
        return accounts.firstOrNull()?.accountId ?: name
    }

    fun getTargetAccountId(): String {
        // Throws if neither a target id nor accountId has been set.
        return (targetAccountIdState.value ?: accountId)
    }
}
