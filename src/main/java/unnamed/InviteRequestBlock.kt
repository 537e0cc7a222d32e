package unnamed

import kotlin.coroutines.Continuation

/** The invites screen's view model, as ResultDispatchLambda names it. */
typealias AdminInviteViewModel = InvitesViewModel

/**
 * A request on the admin account's invites area for [invite] (ResultDispatchLambda's): kind 1
 * revokes it; kind 0 would delete it, which no invites area offers.
 */
class InviteRequestBlock(
    private val invite: AdminInvite,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (InvitesService) -> Any? {
    override suspend fun invoke(area: InvitesService): Any? =
        if (kind == 1) area.updateLink(invite) else throw UnsupportedOperationException("No invites area deletes an invite")
}

/** Runs [block] on the admin account's invites area: a Success with its answer, or a Failure3 with the error. */
suspend fun InvitesViewModel.fetchState(block: InviteRequestBlock): Any {
    val outcome = with(InviteActions) { call(block) }
    return outcome.errorOrNull()?.let { Failure3(it) } ?: outcome
}
