package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The view model of the domain subscriptions section (AdminDomainSubscriptionsActivity), written
 * beside the first commit's MainViewModel (its loaders and state holders name classes no file
 * holds): the server's subscriptions, drafts and excludes through its admin client's area, the
 * subscriptions and drafts filtered by type, and the tab, both kept in the saved state.
 */
class DomainSubscriptionsViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    @JvmField
    val mode: StateHandleFlow<DomainSubscriptionsMode> = StateHandleFlow.saved(savedStateHandle, "tab", DomainSubscriptionsMode.SUBSCRIPTIONS)

    @JvmField
    val subscriptionsFilter: StateHandleFlow<SubscriptionType?> = StateHandleFlow.saved(savedStateHandle, "subscriptionType", null)

    @JvmField
    val draftsFilter: StateHandleFlow<SubscriptionType?> = StateHandleFlow.saved(savedStateHandle, "draftType", null)

    /** The server's software (known once loaded). */
    @JvmField
    val software: StateHandleFlow<Software?> = StateHandleFlow.held(null)

    private val mutableSubscriptions = MutableStateFlow<List<Subscription>>(emptyList())
    private val mutableDrafts = MutableStateFlow<List<DomainPermissionDraft>>(emptyList())
    private val mutableExcludes = MutableStateFlow<List<DomainPermissionExclude>>(emptyList())
    private val mutableLoadState = MutableStateFlow<ViewState>(ViewStateIdle.INSTANCE)

    @JvmField
    val subscriptions: StateFlow<List<Subscription>> = mutableSubscriptions.asStateFlow()

    @JvmField
    val drafts: StateFlow<List<DomainPermissionDraft>> = mutableDrafts.asStateFlow()

    @JvmField
    val excludes: StateFlow<List<DomainPermissionExclude>> = mutableExcludes.asStateFlow()

    /** Idle while loading, else loaded or the error the last load failed with. */
    @JvmField
    val loadState: StateFlow<ViewState> = mutableLoadState.asStateFlow()

    init {
        refresh()
    }

    fun selectTab(tab: DomainSubscriptionsMode) = mode.set(tab)

    fun filterSubscriptions(type: SubscriptionType?) {
        subscriptionsFilter.set(type)
        refresh()
    }

    fun filterDrafts(type: SubscriptionType?) {
        draftsFilter.set(type)
        refresh()
    }

    /** Loads the three lists again. */
    fun refresh() {
        viewModelScope.launch {
            mutableLoadState.value = ViewStateIdle.INSTANCE
            val outcome = fetchAccountState { state ->
                software.set(state.capabilities.software)
                // The hub opens this section only for a client with a domain subscriptions area.
                val area = state.backend.getDomainSubscriptions() as ApiRepository
                outcomeOf {
                    kotlin.Triple(area.fetchSubscriptions(subscriptionsFilter.hidden.value, null).items,
                        area.fetchDrafts(draftsFilter.hidden.value, null).items, area.fetchExcludes(null).items)
                }
            }
            val error = outcome.errorOrNull()
            if (error != null) {
                mutableLoadState.value = ErrorState(error)
                return@launch
            }
            @Suppress("UNCHECKED_CAST")
            val lists = (outcome as Outcome.Success).value as kotlin.Triple<List<Subscription>, List<DomainPermissionDraft>, List<DomainPermissionExclude>>
            mutableSubscriptions.value = lists.first
            mutableDrafts.value = lists.second
            mutableExcludes.value = lists.third
            mutableLoadState.value = Loaded(lists.first.isEmpty())
        }
    }

    /** Accepts the draft as a domain permission (over an existing one where [overwrite]), then loads the lists again. */
    fun acceptDraft(draft: DomainPermissionDraft, overwrite: Boolean) {
        selectItem("draft " + draft.id) {
            val outcome = fetchAccountState { state ->
                outcomeOf { (state.backend.getDomainSubscriptions() as ApiRepository).setDraftFlag(draft, overwrite) }
            }
            val error = outcome.errorOrNull()
            if (error != null) sendEvent(error) else refresh()
        }
    }

    /** Runs [task] as the job under [key], once at a time. */
    fun launchJob(key: String, task: ViewModelTask) {
        selectItem(key) { task.run() }
    }

    /** Removes the exclude on the server, then loads the lists again. */
    suspend fun removeExclude(exclude: DomainPermissionExclude) {
        val outcome = fetchAccountState { state ->
            outcomeOf { (state.backend.getDomainSubscriptions() as ApiRepository).deleteExclude(exclude) }
        }
        val error = outcome.errorOrNull()
        if (error != null) sendEvent(error) else refresh()
    }
}
