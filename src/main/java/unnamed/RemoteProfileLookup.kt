package unnamed

/**
 * Builds the lookup result for a user's profile, with the repository's value for the account when it is positive.
 *
 * @property viewModel the moderation view model
 * @property userId the user whose profile we want
 */
class DismissDestination(
    private var viewModel: ModerationViewModel,
    private var userId: String,
) {

    suspend operator fun invoke(
        enabled: Boolean,
        status: ConnectionStatus?,
        useFailure: Boolean,
        state: FederationState,
    ): ProfileLookupResult? {
        if (!enabled) return null
        // The state's failure is used only when status is null and useFailure is set. With
        // neither, there is no result.
        val user = status ?: state.failure?.takeIf { useFailure }
            ?: return null
        val rel = viewModel.preferences.clearStatusesForAccount(viewModel.accountId, viewModel.groupId)
        // Ids of zero or below become null.
        return ProfileLookupResult(userId, user, rel?.id?.takeIf { it > 0 }, LookupKind.PROFILE)
    }

}
