package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * ContentFilterViewModel's load (its resetFilter's job): the server's domain subscriptions through
 * its admin client's area, the one the screen was opened for (its item id) put into the form, and
 * whether the server removes retracted entries; a failure is kept in the load state.
 */
class SubscriptionLoadJob(private val kind: Byte, completion: Any?, private val model: ContentFilterViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val itemId = model.savedStateHandle.get<String>("adminItemId")
        var removesRetracted = false
        val outcome = model.fetchAccountState { ready ->
            outcomeOf {
                (ready.backend.getDomainSubscriptions() as ApiRepository).also { removesRetracted = it.removesRetracted }
                    .fetchSubscriptions(null, null).items
            }
        }
        val error = outcome.errorOrNull()
        val loaded = model.mutableFilter.value as SubscriptionEditState
        if (error != null) {
            model.mutableFilter.value = loaded.copy(loading = false, error = error)
            return
        }
        val existing = (outcome as Outcome.Success).value.let { it as List<*> }
            .firstOrNull { (it as Subscription).subscriptionId == itemId } as Subscription?
        // A form restored from the saved state is kept over the stored subscription.
        if (existing != null && model.savedStateHandle.get<String>("uri") == null) {
            model.updateFilter(StateUpdater(existing, 0))
        }
        model.mutableFilter.value = loaded.copy(loading = false, subscription = existing, extraOptionAvailable = removesRetracted)
    }
}
