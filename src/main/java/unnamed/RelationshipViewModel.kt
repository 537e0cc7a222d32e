package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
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
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class RelationshipViewModel(
    val api: ApiService,
    @JvmField val sessionStore: AccountManager,
    val applicationScope: CoroutineScope,
    /** The health of the hosts the app talks to, of which the pane follows its account's server. */
    val httpClient: HttpClientHolder
) : ViewModel() {

    @JvmField var accountRowId: Long = 0L
    lateinit var accountId: String
    @JvmField var isLoading: Boolean = false
    @JvmField var pendingAction: Job? = null
    @JvmField var refreshJob: Job? = null

    /**
     * The last account is replayed to a view that starts collecting after the load; up to two
     * events are buffered for slow subscribers before emit suspends.
     */
    @JvmField val accountEvents = MutableSharedFlow<Account3>(1, 2)
    @JvmField val accountEventFlow: SharedFlow<Account3> = accountEvents.asSharedFlow()
    @JvmField val completedState = MutableStateFlow(false)
    @JvmField val relationshipState = MutableStateFlow<Relationship?>(null)
    @JvmField val relationshipStateFlow: StateFlow<Relationship?> = relationshipState.asStateFlow()
    /** The relationship as it changes, after which ResultFetcher loads the account again (its counts follow). */
    val accountState: StateFlow<Relationship?> get() = relationshipStateFlow
    /** The account lookups ResultFetcher runs. */
    val accountRepository: AccountFetch get() = AccountFetch(api)

    @JvmField val actionChannel = Channel<FollowAction>(Channel.UNLIMITED)
    @JvmField val actionFlow: Flow<FollowAction> = actionChannel.receiveAsFlow()

    @JvmField val relationshipLabelState = MutableStateFlow<String?>(null)
    @JvmField val relationshipLabelFlow: StateFlow<String?> = relationshipLabelState.asStateFlow()
    /**
     * A failed load or action (its Throwable), or the private note editor's flag: FALSE while an
     * edit waits to be saved, TRUE once saved (SwitchingTextWatcher and SuspendTaskCoroutine).
     */
    @JvmField val errorState = MutableStateFlow<Any?>(null)
    @JvmField val errorFlow: StateFlow<Any?> = errorState.asStateFlow()
    @JvmField val busyState = MutableStateFlow(false)

    /**
     * True only while busy and not yet completed.
     */
    @JvmField val combinedState: StateFlow<Boolean> = combine(
        busyState,
        completedState
    ) { busy, completed -> busy && !completed }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The health of the active account's server (AccountCoroutineTask's kind 1 keeps it from the
     * pane's opening on): a failure shows the stored-content banner over the account shown.
     */
    @JvmField val serverHealth = MutableStateFlow<FederationState?>(null)

    /** The active account's server, which the pane posts when it opens. */
    @JvmField val targetAccountState = MutableLiveData<String?>(null)
    val accountSource get() = targetAccountState

    /** The entries cached for the account rows, which profile requests start after. */
    @JvmField val relationshipApi = ProfileEntryCache()

    /** The view model's own scope (viewModelScope), for work that ends with the pane. */
    @JvmField val scope: CoroutineScope = viewModelScope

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

    /**
     * Sends the action for the active account and shows the relationship the server returns. The
     * parameter is whether reblogs show (FOLLOW) or notifications are hidden too (MUTE); duration is
     * a mute's, in seconds.
     */
    fun performAction(action: FollowAction, parameter: Boolean? = null, duration: Int? = null) {
        // Follow requests are sent for the active account only.
        val account = sessionStore.activeAccount
        // A request for a different account than the active one is dropped.
        if (account == null || account.id != accountRowId) return
        // Launched in applicationScope so the request outlives this ViewModel.
        applicationScope.launch {
            val id = getTargetAccountId()
            update {
                when (action) {
                    FollowAction.FOLLOW -> api.followAccount(id, parameter, null)
                    FollowAction.UNFOLLOW -> api.unfollowAccount(id)
                    FollowAction.BLOCK -> api.blockAccount(id)
                    FollowAction.UNBLOCK -> api.unblockAccount(id)
                    FollowAction.MUTE -> api.muteAccount(id, parameter, duration)
                    FollowAction.UNMUTE -> api.unmuteAccount(id)
                    else -> null
                }
            }
        }
    }

    fun removeFromFollowers() {
        applicationScope.launch {
            update { api.removeFromFollowers(getTargetAccountId()) }
        }
    }

    /** Shows the relationship a request returns; a failure lands on errorState. */
    private suspend fun update(request: suspend () -> Relationship?) {
        val result = try {
            request()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorState.value = e
            null
        }
        if (result != null) {
            relationshipState.value = result
        }
    }

    fun startRefresh(force: Boolean) {
        // Does nothing until accountId is set and accountRowId is non-zero.
        if (!::accountId.isInitialized || accountRowId == 0L) return
        if (force) {
            // Set even when a refresh is already running, so force only affects the busy
            // indicator.
            busyState.value = true
            completedState.value = false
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
            notifyUpdated(api.account(accountId))
            Result.success(findRelationship(api.relationships(listOf(accountId))))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        // Failures are logged and shown; the relationship state is left as it was.
        val error = result.exceptionOrNull()
        if (error != null) {
            android.util.Log.w("RelationshipViewModel", "Failed to fetch relationship for $accountId", error)
            errorState.value = error
            completedState.value = true
            return
        }
        val relationship = result.getOrThrow()
        relationshipState.value = relationship
        relationshipLabelState.value = relationship.note
    }

    /**
     * Prefers the entry for accountId, else a lone entry; throws IllegalStateException when the
     * list is empty or has several non-matching entries.
     */
    fun findRelationship(list: List<Relationship>): Relationship {
        val match = list.firstOrNull { it.id == accountId }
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

    fun getTargetAccountId(): String {
        return accountId
    }

    companion object {
        /**
         * performAction with Kotlin's defaults where the mask says so (2: the parameter, 4: the
         * duration), as the account menu calls it.
         */
        @JvmStatic
        fun sendAction(viewModel: RelationshipViewModel, action: FollowAction, parameter: Boolean?, mask: Int) {
            viewModel.performAction(action, if (mask and 2 != 0) null else parameter, null)
        }
    }
}
