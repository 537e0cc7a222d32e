package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class AdminAccountViewModel(savedStateHandle: SavedStateHandle, private val repository: StatsRepository, private val eventSink: Authorizer) : BaseViewModel() {
    /**
     * Falls back to -1 when the saved state has no account id.
     */
    protected val adminAccountId: Long = savedStateHandle.get<Long>("adminAccountId") ?: -1L
    protected val adminItemId: String? = savedStateHandle.get<String>("adminItemId")

    private val mutableSelectedItem = MutableStateFlow<AccountError?>(null)
    val selectedItem: StateFlow<AccountError?> = mutableSelectedItem.asStateFlow()

    private val completedState = MutableStateFlow(false)
    val completedFlow: StateFlow<Boolean> = completedState.asStateFlow()

    private val eventChannel = Channel<ReportError>(capacity = Channel.UNLIMITED)
    val eventFlow: Flow<ReportError> = eventChannel.receiveAsFlow()

    protected val statusState = MutableStateFlow<AdminPermissions>(AdminPermissions.NONE)
    val statusFlow: StateFlow<AdminPermissions> = statusState.asStateFlow()

    private val selectedItemIds = MutableStateFlow<Set<Any>>(emptySet())
    val selectedItemIdsFlow: StateFlow<Set<Any>> = selectedItemIds.asStateFlow()

    private val mutex = Mutex()
    private var result: ReadyState? = null

    /**
     * A null selection maps to NoAdminApi, the same as an explicit NO_ADMIN_API.
     */
    fun currentStatus(): ReportError {
        return when (selectedItem.value) {
            AccountError.ACCOUNT_GONE -> ReportError.Gone
            AccountError.NO_ADMIN_API, null -> ReportError.NoAdminApi
        }
    }

    suspend fun resetSession() {
        mutex.withLock {
            result = null
        }
    }

    /**
     * Adds the item to the selected set and runs the action only when the item was not already
     * there; the item leaves the set once the action ends.
     */
    /** Runs [action] under [key] (selectItem), as the first commit's actions are started. */
    fun launchAction(key: Any, action: suspend () -> Any?): Boolean = selectItem(key, action)

    fun selectItem(item: Any, action: suspend () -> Any?): Boolean {
        var added = false
        // Retries until the set is swapped without a concurrent change in between. If the item was
        // already present, updated equals current and the swap succeeds at once.
        while (true) {
            val current = selectedItemIds.value
            var updated = current
            added = false
            if (!current.contains(item)) {
                updated = current + item
                added = true
            }
            if (selectedItemIds.compareAndSet(current, updated)) {
                break
            }
        }

        if (!added) return false

        viewModelScope.launch {
            try {
                action()
            } finally {
                while (true) {
                    val current = selectedItemIds.value
                    if (selectedItemIds.compareAndSet(current, current - item)) break
                }
            }
        }
        return true
    }

    fun reportResult(state: ReadyState, error: ReportError) {
        eventSink.record(state.account(), error)
        if (error == ReportError.Ok) {
            completedState.value = true
        }
    }

    fun createEventFlow(count: Int, action: (Any) -> Any?, block: Any): PageCache {
        return PageCache(viewModelScope, count, action, ViewModelArgsEvent(6, null, this, block, false))
    }

    /** Ends the event stream (no more errors are sent to the screen). */
    fun closeEvents() {
        eventChannel.close()
    }

    fun sendEvent(error: ReportError) {
        // The channel is unlimited, so sending does not wait for a collector.
        eventChannel.trySend(error)
    }

    /** The name the statuses load (ChatStatusesLoad) uses for [runRequest]. */
    suspend fun fetch(request: suspend (ReadyState) -> Any?): Outcome = runRequest(request)

    suspend fun fetchAccountState(block: suspend (ReadyState) -> Any?): Outcome {
        // When the lookup fails, the error comes from what fetchAdminAccount stored in
        // selectedItem.
        val state = fetchAdminAccount() ?: return Outcome.Failure(currentStatus())
        val outcome = runOutcome(SuspendingAction(28, null, block, state))
        val error = outcome.errorOrNull()
        if (error != null) {
            reportResult(state, error)
        }
        return outcome
    }

    /** [runRequest] with its outcome as an [ApiResult2]: [ApiSuccess] with the value or [ApiFailure] with the error. */
    suspend fun request(block: suspend (ReadyState) -> Any?): ApiResult2<Any?> =
        when (val outcome = runRequest(block)) {
            is Outcome.Failure -> ApiFailure(outcome.error)
            else -> ApiSuccess((outcome as Outcome.Success).value)
        }

    /** Runs [request] on the admin account: its value as an [Outcome.Success], or the failure (also reported). */
    suspend fun runRequest(request: suspend (ReadyState) -> Any?): Outcome =
        fetchAccountState { state -> outcomeOf { request(state) } }

    suspend fun fetchAdminAccount(): ReadyState? {
        // Only a ReadyState is cached. Gone and NoAdminApi are not stored, so the next call
        // queries the repository again. The mutex lets concurrent callers share one lookup.
        mutex.withLock {
            val cached = result
            if (cached != null) return cached
            return when (val lookup = repository.fetchAccount(adminAccountId)) {
                is ReadyState -> {
                    result = lookup
                    statusState.value = lookup.permissions()
                    completedState.value = eventSink.isCompleted(lookup.account(), lookup.config())
                    lookup
                }
                AccountLookup.Gone -> {
                    mutableSelectedItem.value = AccountError.ACCOUNT_GONE
                    null
                }
                AccountLookup.NoAdminApi -> {
                    mutableSelectedItem.value = AccountError.NO_ADMIN_API
                    null
                }
            }
        }
    }

    suspend fun fetchItemData(section: AdminSection2, item: String?): Any? {
        val state = fetchAdminAccount() ?: return null
        return ChannelFlows.formatItem(state.account().server, state.config(), section, item)
    }

    /** Runs [block] on the post keyed [key] (a post list's or a report's) unless an action on it is still running. */
    fun runAction(key: Any, block: suspend () -> Any?): Boolean = selectItem(key, block)

    /** Runs [request] on the admin account (a report note's, InvokeCoroutine's): its outcome, a failure also reported. */
    suspend fun runAction(request: suspend (ReadyState) -> Any?): Outcome = runRequest(request)

    /** The name the moderation screen's actions use for [runAction]. */
    fun runAccountAction(key: Any, block: suspend () -> Any?): Boolean = selectItem(key, block)

    /** The name the moderation screen's address block uses for [runAction]. */
    fun submitAction(key: Any, block: suspend () -> Any?): Boolean = selectItem(key, block)

    /** The name the domain subscriptions screen's actions use for [runAction], with a [ViewModelTask]. */
    fun launchJob(key: Any, task: ViewModelTask): Boolean = selectItem(key) { task.run() }

    /** Runs a post's [action] on the admin account: once it went through [done] runs, else the error shows. */
    suspend fun runPostAction(action: suspend () -> Any?, done: () -> Unit): Outcome {
        val outcome = fetchAccountState { outcomeOf { action() } }
        val error = outcome.errorOrNull()
        if (error != null) {
            sendEvent(error)
        } else {
            done()
        }
        return outcome
    }

    private suspend fun posts(): AdminPostsApi = fetchAdminAccount()!!.backend.posts

    /** Deletes the post (the posts area's fetchStatusById, which removes it). */
    suspend fun deletePost(status: Status): Any? = posts().fetchStatusById(status.id)

    suspend fun markSensitive(status: Status, sensitive: Boolean): Any? = posts().markSensitive(status.id, sensitive)

    suspend fun changeVisibility(status: Status, visibility: Status.Visibility): Any? =
        posts().changeVisibility(status.id, visibility)
}
