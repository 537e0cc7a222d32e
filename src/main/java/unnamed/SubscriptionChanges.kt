package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The subscription editor's model (AdminSubscriptionEditorActivity), written beside the first
 * commit's ContentFilterViewModel (its form flows name classes no file holds): the server's
 * domain subscriptions through its admin client's area, the one the screen was opened for (its
 * item id) and the form, saved as a new subscription or over the existing one, removed, or
 * tested.
 */
class SubscriptionEditorViewModel(@JvmField val savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    @JvmField
    val state: StateHandleFlow<SubscriptionEditState> = StateHandleFlow.held(SubscriptionEditState())

    private val mutableForm = MutableStateFlow(SubscriptionForm(null, null, null, null, null, false, false, false, null, 511))

    @JvmField
    val form: StateFlow<SubscriptionForm> = mutableForm.asStateFlow()

    private val busy = MutableStateFlow(false)

    /** True while a change runs (the screen then holds Back). */
    @JvmField
    val events: StateFlow<Boolean> = busy.asStateFlow()

    private val problems = MutableStateFlow<Set<FormProblem>>(emptySet())

    private val tested = MutableStateFlow<TestedSubscription?>(null)

    /** The subscription's test and its result, while its dialog is open (SubscriptionEditorDelegate kind 1). */
    @JvmField
    val testedFlow: StateFlow<TestedSubscription?> = tested.asStateFlow()

    /** What the screen shows (SubscriptionEditorDelegate kind 0): the state, the form, its problems and the running jobs' keys. */
    @JvmField
    val shown: Flow<ShownState> = combine(state.flow, form, problems, selectedItemIdsFlow) { state, form, problems, busy ->
        ShownState(state, form, problems, busy)
    }

    init {
        load()
    }

    /** Loads the subscription the screen was opened for (none for a new one) into the form. */
    fun load() {
        viewModelScope.launch {
            update { it.copy(loading = true, error = null) }
            var removesRetracted = false
            val outcome = fetchAccountState { ready ->
                outcomeOf { area(ready).also { removesRetracted = it.removesRetracted }.fetchSubscriptions(null, null).items }
            }
            val error = outcome.errorOrNull()
            if (error != null) {
                update { it.copy(loading = false, error = error) }
                return@launch
            }
            val existing = (outcome as Outcome.Success).value.let { it as List<*> }
                .firstOrNull { (it as Subscription).subscriptionId == adminItemId } as Subscription?
            if (existing != null) {
                mutableForm.value = SubscriptionForm(existing.type, existing.uri, existing.contentType, existing.title ?: "",
                    existing.priority.toString(), existing.asDraft, existing.adoptOrphans, existing.removeRetracted,
                    existing.fetchUsername ?: "", existing.fetchPassword ?: "")
            }
            update { it.copy(loading = false, subscription = existing, extraOptionAvailable = removesRetracted) }
        }
    }

    private fun update(change: (SubscriptionEditState) -> SubscriptionEditState) = state.set(change(state.flow.value))

    private fun area(ready: ReadyState) = ready.backend.getDomainSubscriptions() as ApiRepository

    /** Changes the form (the first commit's name for it). */
    fun updateFilter(change: (SubscriptionForm) -> SubscriptionForm) {
        mutableForm.value = change(mutableForm.value)
    }

    /** Saves the form: a new subscription, else over the existing one; a missing address or format and a bad priority are the form's problems. */
    fun save() {
        val form = mutableForm.value
        val priority = form.priority.trim().toIntOrNull()
        val found = buildSet {
            if (form.uri.isBlank()) add(FormProblem.NO_URI)
            if (form.contentType == null) add(FormProblem.NO_CONTENT_TYPE)
            if (priority == null || priority !in 0..255) add(FormProblem.BAD_PRIORITY)
        }
        problems.value = found
        if (found.isNotEmpty()) return
        val existing = state.flow.value.subscription
        val subscription = Subscription(existing?.subscriptionId, form.type, form.uri, form.contentType!!, form.title, priority!!,
            form.asDraft, form.adoptOrphans, form.removeRetracted, form.username, form.password, null, null, null, null, null)
        change { if (existing == null) it.createSubscription(subscription) else it.updateSubscription(subscription) }
    }

    /** Tests the stored subscription on the server (the job "test"): what its list holds, or why it fails. */
    fun test() {
        val subscription = state.flow.value.subscription ?: return
        selectItem("test") {
            val outcome = fetchAccountState { ready -> outcomeOf { area(ready).testSubscription(subscription) } }
            val error = outcome.errorOrNull()
            if (error != null) sendEvent(error) else tested.value = TestedSubscription(subscription, (outcome as Outcome.Success).value)
        }
    }

    /** The test's dialog is closed. */
    fun clearTest() {
        tested.value = null
    }

    /** Removes the subscription, with the entries it made where [removeChildren]. */
    fun remove(removeChildren: Boolean) {
        val existing = state.flow.value.subscription ?: return
        change { it.setSubscriptionFlag(existing, removeChildren) }
    }

    private fun change(action: suspend (ApiRepository) -> Any?) {
        selectItem("save") {
            busy.value = true
            val outcome = fetchAccountState { ready -> outcomeOf { action(area(ready)) } }
            busy.value = false
            val error = outcome.errorOrNull()
            if (error != null) sendEvent(error)
            else update { it.copy(saved = true, savedSubscription = (outcome as Outcome.Success).value as? Subscription) }
        }
    }
}

/**
 * What the subscription editor shows (SubscriptionEditorDelegate's EditorStatus): loading, the
 * failure, the subscription being edited, whether the server removes retracted entries (the
 * remove-retracted switch), and whether the change is done, with the subscription saved.
 */
data class SubscriptionEditState(
    @JvmField val loading: Boolean = false,
    @JvmField val error: ReportError? = null,
    @JvmField val subscription: Subscription? = null,
    @JvmField val extraOptionAvailable: Boolean = false,
    @JvmField val saved: Boolean = false,
    @JvmField val savedSubscription: Subscription? = null,
)
