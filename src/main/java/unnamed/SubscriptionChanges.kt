package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The subscription editor's changes on ContentFilterViewModel (AdminSubscriptionEditorActivity): the
 * form saved as a new subscription or over the existing one, the subscription tested or removed, each a
 * job of the view model; and what the screen shows.
 */
object SubscriptionChanges {

    /** What the screen shows (SubscriptionEditorDelegate kind 0): the load state, the form, its problems and the running jobs' keys. */
    @JvmStatic
    fun shown(model: ContentFilterViewModel): Flow<ShownState> =
        combine(model.filterFlow, model.stateFlow, model.selectionFlow, model.selectedItemIdsFlow) { state, form, problems, busy ->
            ShownState(state as SubscriptionEditState, form as SubscriptionForm, problems as Set<*>, busy)
        }

    private fun area(ready: ReadyState) = ready.backend.getDomainSubscriptions() as ApiRepository

    /** Saves the form: a new subscription, else over the existing one; the form's problems (all of them now) stop it. */
    @JvmStatic
    fun save(model: ContentFilterViewModel) {
        val form = model.mutableState.value as SubscriptionForm
        val found = ViewListBinder.problemsOf(form)
        model.mutableSelection.value = found
        if (found.isNotEmpty()) return
        val existing = (model.mutableFilter.value as SubscriptionEditState).subscription
        val subscription = Subscription(existing?.subscriptionId, form.type, form.uri.trim(), form.contentType!!, form.title,
            form.priority.trim().toInt(), form.asDraft, form.adoptOrphans, form.removeRetracted, form.username, form.password,
            null, null, null, null, null)
        change(model) { if (existing == null) it.createSubscription(subscription) else it.updateSubscription(subscription) }
    }

    /** Tests the stored subscription on the server (the job "test"): what its list holds, or why it fails. */
    @JvmStatic
    fun test(model: ContentFilterViewModel) {
        val subscription = (model.mutableFilter.value as SubscriptionEditState).subscription ?: return
        model.selectItem("test") {
            val outcome = model.fetchAccountState { ready -> outcomeOf { area(ready).testSubscription(subscription) } }
            val error = outcome.errorOrNull()
            if (error != null) model.sendEvent(error) else model.tested.value = TestedSubscription(subscription, (outcome as Outcome.Success).value)
        }
    }

    /** Removes the subscription, with the entries it made where [removeChildren]. */
    @JvmStatic
    fun remove(model: ContentFilterViewModel, removeChildren: Boolean) {
        val existing = (model.mutableFilter.value as SubscriptionEditState).subscription ?: return
        change(model) { it.setSubscriptionFlag(existing, removeChildren) }
    }

    private fun change(model: ContentFilterViewModel, action: suspend (ApiRepository) -> Any?) {
        model.selectItem("save") {
            model.busy.value = true
            val outcome = model.fetchAccountState { ready -> outcomeOf { action(area(ready)) } }
            model.busy.value = false
            val error = outcome.errorOrNull()
            if (error != null) {
                model.sendEvent(error)
            } else {
                val state = model.mutableFilter.value as SubscriptionEditState
                model.mutableFilter.value = state.copy(saved = true, savedSubscription = (outcome as Outcome.Success).value as? Subscription)
            }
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
