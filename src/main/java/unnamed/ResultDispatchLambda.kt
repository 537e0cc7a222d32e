/*
 * Sends an invite request through the view model and routes the outcome, so success updates the
 * pager and failure sends the error as an event. With a delayFlag of zero the request that was
 * sent is added, and with any other value the invite returned in the result is put instead.
 */
package unnamed

import unnamed.Outcome.Success
class ResultDispatchLambda(
    private val viewModel: AdminInviteViewModel,
    private val request: AdminInvite,
    private val delayFlag: Byte
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        if (delayFlag.toInt() == 0) {
            // An outcome that is neither Success nor Failure3 falls through this when with no
            // effect.
            when (val result = viewModel.fetchState(InviteRequestBlock(request, null, 0))) {
                is Success -> viewModel.pager.add(request)
                is Failure3 -> viewModel.sendEvent(result.error as ReportError)
            }
            return Unit
        }
        val result = viewModel.fetchState(InviteRequestBlock(request, null, 1))
        val eventChannel = viewModel.pager
        when (result) {
            is Success -> eventChannel.put(result.value as AdminInvite)
            is Failure3 -> viewModel.sendEvent(result.error as ReportError)
        }
        return Unit
    }
}
