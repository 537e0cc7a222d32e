package unnamed

import kotlin.coroutines.Continuation

/**
 * Runs one moderation request on each of the listed sign-ups, in list order (the sign-ups list's
 * approve-all, SignUpApproveAllListener): each goes through the view model's updateSignUp, so
 * a failure shows as the screen's error and the list loads again after each one that went through.
 */
class BulkSignUpTask(
    private val signUps: List<*>,
    private val viewModel: AdminSignUpsViewModel,
    private val request: AccountActionRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        for (signUp in signUps) {
            viewModel.updateSignUp(signUp as Account2, request)
        }
        return Unit
    }
}
