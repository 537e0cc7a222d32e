package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * The admin view models' [Authorizer]: an account whose server stopped accepting its token for an
 * admin request (Gone) is to sign in again until a request goes through. What was refused is the
 * token, so a new sign-in (a new token) settles it.
 */
class AdminAuthorizer : Authorizer {
    private val refused: MutableSet<String> = ConcurrentHashMap.newKeySet()

    override fun record(account: Account, error: ReportError) {
        when (error) {
            ReportError.Gone -> refused.add(account.accessToken)
            ReportError.Ok -> refused.remove(account.accessToken)
            else -> Unit
        }
    }

    override fun isCompleted(account: Account, capabilities: ServerCapabilities): Boolean = account.accessToken !in refused

    override fun allows(account: Account, capabilities: ServerCapabilities): Boolean = account.accessToken in refused
}
