package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The subscription editor's model (AdminSubscriptionEditorActivity), written beside the first
 * commit's ContentFilterViewModel (its form flows name classes no file holds): the server's
 * domain subscriptions through its admin client's area, the one the screen was opened for (its
 * item id) and the form, saved as a new subscription or over the existing one, or removed.
 */
class SubscriptionEditorViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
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

    init {
        viewModelScope.launch {
            update { it.copy(loading = true) }
            val outcome = fetchAccountState { ready ->
                outcomeOf { area(ready).fetchSubscriptions(null, null).items }
            }
            val error = outcome.errorOrNull()
            if (error != null) {
                update { it.copy(loading = false, failure = error) }
                return@launch
            }
            val existing = (outcome as Outcome.Success).value.let { it as List<*> }
                .firstOrNull { (it as Subscription).subscriptionId == adminItemId } as Subscription?
            if (existing != null) {
                mutableForm.value = SubscriptionForm(existing.type, existing.uri, existing.contentType, existing.title ?: "",
                    existing.priority.toString(), existing.asDraft, existing.adoptOrphans, existing.removeRetracted,
                    existing.fetchUsername ?: "", existing.fetchPassword ?: "")
            }
            update { it.copy(loading = false, subscription = existing) }
        }
    }

    private fun update(change: (SubscriptionEditState) -> SubscriptionEditState) = state.set(change(state.flow.value))

    private fun area(ready: ReadyState) = ready.backend.getDomainSubscriptions() as ApiRepository

    /** Changes the form (the first commit's name for it). */
    fun updateFilter(change: (SubscriptionForm) -> SubscriptionForm) {
        mutableForm.value = change(mutableForm.value)
    }

    /** Saves the form: a new subscription, else over the existing one; a missing address, format or a bad priority is the form's problem. */
    fun save() {
        val form = mutableForm.value
        val priority = form.priority.trim().toIntOrNull()
        val problem = when {
            form.uri.isBlank() -> FormProblem.NO_URI
            form.contentType == null -> FormProblem.NO_CONTENT_TYPE
            priority == null || priority !in 0..255 -> FormProblem.BAD_PRIORITY
            else -> null
        }
        update { it.copy(problem = problem) }
        if (problem != null) return
        val existing = state.flow.value.subscription
        val subscription = Subscription(existing?.subscriptionId, form.type, form.uri, form.contentType!!, form.title, priority!!,
            form.asDraft, form.adoptOrphans, form.removeRetracted, form.username, form.password, null, null, null, null, null)
        change { if (existing == null) it.createSubscription(subscription) else it.updateSubscription(subscription) }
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
            if (error != null) sendEvent(error) else update { it.copy(saved = true) }
        }
    }
}

/** What the subscription editor shows: loading, the failure, the subscription being edited, the form's problem, and whether the change is done. */
data class SubscriptionEditState(
    @JvmField val loading: Boolean = false,
    @JvmField val failure: ReportError? = null,
    @JvmField val subscription: Subscription? = null,
    @JvmField val problem: FormProblem? = null,
    @JvmField val saved: Boolean = false,
)
