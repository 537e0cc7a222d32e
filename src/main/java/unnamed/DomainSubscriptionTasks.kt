package unnamed

/**
 * The domain subscriptions screen's server calls on [MainViewModel], through the admin client's
 * domain subscriptions area: an exclude's removal (ViewModelTask's kind 9), a draft made and a
 * domain excluded (SubscriptionDialogCallback). A failure is shown through the view model's
 * events; else the list it changed loads again and its message is posted. A draft's acceptance is
 * ApplyActionCoroutine's (through [callApi]).
 */
object DomainSubscriptionTasks {

    private fun area(state: ReadyState): ApiRepository =
        // The hub opens this section only for a client with a domain subscriptions area.
        state.backend.getDomainSubscriptions() as ApiRepository

    /** Removes the exclude on the server. */
    suspend fun removeExclude(model: MainViewModel, exclude: DomainPermissionExclude) {
        val outcome = model.fetchAccountState { state -> outcomeOf { area(state).deleteExclude(exclude) } }
        val error = outcome.errorOrNull()
        if (error != null) {
            model.sendEvent(error)
            return
        }
        model.mentionsFlow.refresh()
        model.events.trySend(ExcludeRemovedMessage(exclude.domain))
    }

    /** Tests the subscription on the server; the screen's test dialog shows what its list holds, or why it fails. */
    suspend fun test(model: MainViewModel, subscription: Subscription) {
        val outcome = model.fetchAccountState { state -> outcomeOf { area(state).testSubscription(subscription) } }
        val error = outcome.errorOrNull()
        if (error != null) {
            model.sendEvent(error)
            return
        }
        model.pendingState.value = TestedSubscription(subscription, (outcome as Outcome.Success).value)
    }

    /** Removes the subscription on the server, with the entries it made where [removeChildren]. */
    suspend fun unsubscribe(model: MainViewModel, subscription: Subscription, removeChildren: Boolean) {
        val outcome = model.fetchAccountState { state -> outcomeOf { area(state).setSubscriptionFlag(subscription, removeChildren) } }
        val error = outcome.errorOrNull()
        if (error != null) {
            model.sendEvent(error)
            return
        }
        model.repliesFlow.refresh()
        model.events.trySend(UnsubscribedEvent(subscription))
    }

    /** Makes the draft on the server. */
    suspend fun createDraft(model: MainViewModel, draft: DomainPermissionDraft) {
        val outcome = model.fetchAccountState { state -> outcomeOf { area(state).createDraft(draft) } }
        val error = outcome.errorOrNull()
        if (error != null) {
            model.sendEvent(error)
            return
        }
        val made = (outcome as Outcome.Success).value as DomainPermissionDraft? ?: return
        model.notesFlow.refresh()
        model.events.trySend(DraftMadeMessage(made))
    }

    /** Excludes the domain on the server. */
    suspend fun createExclude(model: MainViewModel, domain: String, comment: String) {
        val outcome = model.fetchAccountState { state -> outcomeOf { area(state).createExclude(domain, comment) } }
        val error = outcome.errorOrNull()
        if (error != null) {
            model.sendEvent(error)
            return
        }
        if ((outcome as Outcome.Success).value == null) return
        model.mentionsFlow.refresh()
        model.events.trySend(DomainExcludedMessage(domain))
    }
}

/** ApplyActionCoroutine's call: [block] on the admin account's backend; a Success with its answer, or a Failure3 with the error. */
suspend fun MainViewModel.callApi(block: suspend (AccountHolder) -> Any?): Any {
    val outcome = fetchAccountState { state -> outcomeOf { block(state.backend) } }
    return outcome.errorOrNull()?.let { Failure3(it) } ?: outcome
}

/** The domain subscriptions area SessionRefreshLambda accepts or rejects a draft through (GoToSocial's). */
internal typealias DraftRepository = ApiRepository
