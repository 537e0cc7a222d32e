package unnamed

/**
 * The domain subscriptions screen's server calls on [MainViewModel], through the admin client's
 * domain subscriptions area: a draft's acceptance (ApplyActionCoroutine's kind 0, whose owner's
 * members are named as no file holds them) and an exclude's removal (ViewModelTask's kind 9).
 * A failure is shown through the view model's events; else the list it changed loads again.
 */
object DomainSubscriptionTasks {

    private fun area(state: ReadyState): ApiRepository =
        // The hub opens this section only for a client with a domain subscriptions area.
        state.backend.getDomainSubscriptions() as ApiRepository

    /** Accepts the draft as a domain permission (over an existing one where [overwrite]), as the job "draft <id>". */
    @JvmStatic
    fun acceptDraft(model: MainViewModel, draft: DomainPermissionDraft, overwrite: Boolean) {
        model.runAction("draft " + draft.id) {
            val outcome = model.fetchAccountState { state -> outcomeOf { area(state).setDraftFlag(draft, overwrite) } }
            val error = outcome.errorOrNull()
            if (error != null) model.sendEvent(error) else model.notesFlow.refresh()
        }
    }

    /** Removes the exclude on the server. */
    suspend fun removeExclude(model: MainViewModel, exclude: DomainPermissionExclude) {
        val outcome = model.fetchAccountState { state -> outcomeOf { area(state).deleteExclude(exclude) } }
        val error = outcome.errorOrNull()
        if (error != null) model.sendEvent(error) else model.mentionsFlow.refresh()
    }
}
