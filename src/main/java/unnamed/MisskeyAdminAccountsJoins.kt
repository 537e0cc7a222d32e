package unnamed

/** The Misskey accounts area's (AdminAccountRepository's) calls and results that no file holds. */

/** The answer of `admin/reset-password`: the new password. */
class PasswordReset(@JvmField val password: String?)

/** The account as [request]'s action leaves it, where the server's account cannot be read again. */
fun Account2.applyAction(request: AccountActionRequest): Account2 = when (request.action) {
    AdminAction.APPROVE -> copy(approved = true)
    AdminAction.SILENCE, AdminAction.UNSILENCE -> copy(silenced = request.action == AdminAction.SILENCE)
    AdminAction.SUSPEND, AdminAction.UNSUSPEND -> copy(suspended = request.action == AdminAction.SUSPEND)
    AdminAction.SENSITIZE, AdminAction.UNSENSITIZE -> copy(sensitized = request.action == AdminAction.SENSITIZE)
    else -> this
}
