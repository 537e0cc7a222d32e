package unnamed

import androidx.paging.PagingData
import androidx.paging.filter
import kotlinx.coroutines.CoroutineScope

/**
 * The invites screen's loads and server calls, written out for InvitesViewModel until the first
 * commit's multi-kind classes compile: ConfigFactory's kind 6 ([key]), SourceFactory's kind 1
 * ([pages]), FilterCombiner's kind 6 ([filterPages]), AdminCoroutineLambda's kind 20
 * ([loadFeatures]), SuspendingAction's kind 15 ([create]) and AdminActionTask's kind 3 ([email]).
 * Each runs against the admin account's invites area; a failure is the screen's error event.
 */
object InviteActions {
    internal suspend fun InvitesViewModel.call(block: suspend (InvitesService) -> Any?): Outcome =
        fetchAccountState { state -> outcomeOf { block(state.backend.getInvites()!!) } }

    /** An invite's key in the pager. */
    @JvmField
    val key: (Any) -> Any? = { (it as AdminInvite).id }

    /** A page of the invites area after the cursor. */
    @JvmStatic
    fun pages(): suspend (ReadyState, String?) -> Any? = { state, cursor -> state.backend.getInvites()!!.listLinks(cursor) }

    /** The pages with the invites the filter keeps: spent ones are used up, expired or revoked. */
    @JvmField
    val filterPages: suspend (Any?, Any?) -> Any? = { pages, filter ->
        @Suppress("UNCHECKED_CAST")
        val data = pages as PagingData<Any>
        when (filter) {
            InviteFilter.USABLE -> data.filter { !(it as AdminInvite).spent }
            InviteFilter.SPENT -> data.filter { (it as AdminInvite).spent }
            else -> data
        }
    }

    /** The area's features (what the dialog and rows offer) once the account is loaded. */
    @JvmStatic
    fun loadFeatures(model: InvitesViewModel): suspend CoroutineScope.() -> Unit = {
        model.fetchAdminAccount()?.backend?.getInvites()?.let { model.mutableFilter.value = it.features }
    }

    /** Creates the invites [request] asks for; the screen is told of them and the list loaded again. */
    @JvmStatic
    fun create(model: InvitesViewModel, request: InviteRequest): suspend () -> Any? = {
        val outcome = model.call { area -> area.createLinks(request) }
        if (outcome is Outcome.Success) {
            model.eventChannel5.send(InvitesCreated(outcome.value as List<*>))
        }
        outcome.errorOrNull()?.let { model.sendEvent(it) }
        Unit
    }

    /** Sends an invite to [address], addressed to [name] where given; the screen tells of it. */
    @JvmStatic
    fun email(model: InvitesViewModel, address: String, name: String?): suspend () -> Any? = {
        val outcome = model.call { area -> area.sendInvite(address, name) }
        if (outcome is Outcome.Success) {
            model.eventChannel5.send(EmailedTarget(address))
        }
        outcome.errorOrNull()?.let { model.sendEvent(it) }
        Unit
    }
}
