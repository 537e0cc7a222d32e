package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * The admin view models' suspending actions, in the four-argument shape their callers use
 * (kind, continuation, receiver, argument): [kind] selects the action, [receiver] is what runs
 * it and [argument] its input. SuspendingAction.kt's three-argument kinds name classes no file
 * holds and stay out of the build.
 *
 * Kind 12 takes a domain off the federation's allow list ([receiver] the federation's view model,
 * [argument] the [DomainAllow]; FederationActionProvider runs it once the removal is confirmed).
 * Kind 15 creates the invites an [InviteRequest] asks for ([receiver] the invites' view model;
 * InviteDialogListener runs it from the create dialog).
 * Kind 18 unfollows a relay ([receiver] the relays' view model, [argument] the relay; AdminRelayAction
 * runs it once the unfollow is confirmed). Kind 28 runs a request of
 * [AdminAccountViewModel.fetchAccountState]: [receiver] is the request and [argument] the loaded
 * account state it runs against. Kind 16 runs a maintenance task: [receiver] is the maintenance
 * section's [InputValidator] and [argument] the [MaintenanceRequest]; its card then holds the error
 * the run ended with, or when it was done. Kind 5 blocks an address of the account the moderation
 * screen shows ([receiver] its [ModerationViewModel2], [argument] the [IpBlock]), whose address
 * blocks are then read again.
 */
class SuspendingAction(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val receiver: Any?,
    private val argument: Any?,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return when (kind.toInt()) {
            18 -> (receiver as RelaysViewModel).unfollow(argument as RelayInfo2)
            15 -> InviteActions.create(receiver as InvitesViewModel, argument as InviteRequest)()
            12 -> (receiver as AdminViewModel).removeAllow(argument as DomainAllow)
            28 -> {
                @Suppress("UNCHECKED_CAST")
                val request = receiver as suspend (ReadyState) -> Any?
                request(argument as ReadyState)
            }
            5 -> {
                val viewModel = receiver as ModerationViewModel2
                val block = argument as IpBlock
                val outcome = viewModel.fetchAccountState { state ->
                    outcomeOf { state.backend.getAccessBlocks()!!.blockIpAddress(block) }
                }
                val error = outcome.errorOrNull()
                if (error != null) {
                    viewModel.sendEvent(error)
                } else {
                    val ready = viewModel.fetchAdminAccount()
                    val account = viewModel.readOnlyState.value.account
                    if (ready != null && account != null) viewModel.refreshBlocks(ready, account)
                }
                Unit
            }
            16 -> {
                val viewModel = receiver as InputValidator
                val request = argument as MaintenanceRequest
                val outcome = viewModel.fetchAccountState { state ->
                    outcomeOf { state.backend.getMaintenance()!!.execute(request) }
                }
                val error = outcome.errorOrNull()
                if (error != null) {
                    viewModel.mediaState.update { it + (request.task to error) }
                } else {
                    viewModel.mediaState.update { it - request.task }
                    viewModel.done.update { it + (request.task to System.currentTimeMillis()) }
                }
                Unit
            }
            else -> throw IllegalArgumentException("SuspendingAction kind $kind")
        }
    }

    /** The action run from a coroutine ([scope] its launcher's); its frame is ReportContinuation. */
    suspend fun perform(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope?): Any? = invoke()
}
