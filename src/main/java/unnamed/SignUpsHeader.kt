package unnamed

/**
 * What the sign-ups screen shows above its list: the server family, whether the role may approve
 * sign-ups, the state of the default decline action for a pending account, that action (null when
 * the accounts area offers none) and the server's sign-up note.
 */
data class SignUpsHeader(
    val instance: ApiType?,
    val canApprove: Boolean,
    val actionState: AccountActionState,
    val defaultAction: AdminAction?,
    val signUpNote: String?,
)
