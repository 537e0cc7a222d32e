package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ModerationViewModel(
    val apiService: ApiService,
    val cacheRepository: CacheRepository,
    @JvmField val accountRepository: AccountManager,
    val httpClient: HttpClientHolder,
    val notificationHandler: NotificationActionHandler,
) : ViewModel() {
    val _moderationState = MutableStateFlow(ModerationState())
    @JvmField
    val moderationState = _moderationState

    /**
     * Unlimited capacity, so sending an action never suspends.
     */
    val actions = Channel<Any>(Channel.UNLIMITED)
    val actionFlow = ChannelFlows.asFlow(actions)

    /**
     * Must be set before isGroupModerated, findRelationship or updateRelationshipState run;
     * reading it earlier throws.
     */
    lateinit var groupId: String

    @JvmField
    var accountId = 0L

    /**
     * The account the screen was opened for, as stored then (GroupActivity sets it with accountId):
     * its state's posting account, which a later switch of the active account leaves alone.
     */
    @JvmField
    val accountDetails: StateHandleFlow<Account?> = StateHandleFlow.held(null)

    /** The cache that keeps this account's stored pages. */
    val preferences: CacheRepository get() = cacheRepository

    var moderationJob: Job? = null

    /** The screen's two loaders (RetryingLoaderCoroutine): the group and the relationship to it. */
    val loader by lazy { GroupSlotLoader(apiService) }
    val repository: GroupSlotLoader get() = loader

    fun targetId(): String = groupId

    var refreshing = false

    /** A failed load is tried again by itself (ModerationErrorRetry) while this is set. */
    @JvmField
    var autoRetry = false

    val relationship = MutableStateFlow<Any?>(null)
    val loading = MutableStateFlow(false)
    val pendingRelationship = MutableStateFlow<String?>(null)

    /** The relationship to the account pendingRelationship names, shared in the model's scope once watched. */
    val scope = ThemeUtils.stateIn(
        FlowBuilders.transform(
            pendingRelationship, RelationshipLookup(11, null, this)
        ), viewModelScope, SharingStarted.Lazily
    )

    suspend fun isGroupModerated(): Boolean {
        var offset = 0

        // Pages of 200 by offset. 450 entries take three requests (200, 200, 50); an exact
        // multiple of 200 costs one extra empty request.
        do {
            val relationships = apiService.accountsByRelation("moderating", offset, 200)

            if (relationships.any { relationship -> relationship.id == groupId }) {
                return true
            }

            // If the number of relationships we received was less than our limit, it implies
            // there are no more records to fetch.
            if (relationships.size < 200) {
                return false
            }

            offset += relationships.size
        } while (true)
    }

    fun updateRelationshipState() {
        // Skip while an update is already marked in the state.
        if (!_moderationState.value.isUpdating) {
            val targetRelationship = _moderationState.value.relationship ?: return
            // Nothing happens if the active account is no longer the one this model holds.
            val currentSession = accountRepository.activeAccount?.takeIf { this.accountId == it.id } ?: return

            // The flag is set before launching and is not cleared in this method.
            _moderationState.value = _moderationState.value.copy(isUpdating = true)

            // Neither member nor requested selects AllFilter; otherwise GroupFilter.
            val filter = if (!targetRelationship.isMember && !targetRelationship.isRequested) {
                AllFilter(groupId, null, null, 14)
            } else {
                GroupFilter(groupId)
            }

            viewModelScope.launch(
                block = ApplyRelationshipAction(this, currentSession, filter, null, 21)
            )
        }
    }

    fun refresh() {
        // Calls made during a running refresh collapse into one flag, so at most one more refresh
        // follows the current job.
        moderationJob?.apply {
            if (isActive) {
                // A refresh is already in progress.
                refreshing = true
                return
            }
        }

        // Cleared before launching, so a request made during the new job is recorded afresh.
        refreshing = false
        _moderationState.value = _moderationState.value.copy(hasError = false, isEmpty = false)
        // invokeOnCompletion also runs after failure or cancellation, so a pending request is
        // still served.
        moderationJob = viewModelScope.launch(
            block = RefreshTask(this, null, 4)
        ).also { job ->
            job.invokeOnCompletion {
                // When the job is done, see if a refresh has been
                // requested and if so queue up another refresh.
                if (refreshing) {
                    refresh()
                }
            }
        }
    }

    /** The screen's retry (GroupActionProvider) loads again. */
    fun retry() = refresh()

    fun findRelationship(list: List<GroupRelationship>): GroupRelationship? {
        val result =
            list.find { relationship -> relationship.id == groupId }

        if (result != null) {
            return result
        }

        // A missing entry is reported, not thrown.
        ErrorReporter.report("No relationship to $groupId")
        return null
    }

    /** An account the flow delivers, appended as its list entry. */
    fun appendItem(account: Account3) = appendItem(AccountEntry(account))

    fun appendItem(item: AccountEntry) {
        val previous = _moderationState.value
        val newState = previous.copy(
            account = item,
            count = previous.count + 1,
            isEmpty = false
        )
        _moderationState.value = newState
    }
}
