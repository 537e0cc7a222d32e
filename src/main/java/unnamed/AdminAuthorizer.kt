package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * The admin view models' [Authorizer]: an account whose server stopped accepting its token for an
 * admin request (Gone) is to sign in again until a request goes through.
 */
class AdminAuthorizer : Authorizer {
    private val refused: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    override fun record(account: Account, error: ReportError) {
        when (error) {
            ReportError.Gone -> refused.add(account.id)
            ReportError.Ok -> refused.remove(account.id)
            else -> Unit
        }
    }

    override fun isCompleted(account: Account, capabilities: ServerCapabilities): Boolean = account.id !in refused

    override fun allows(account: Account, capabilities: ServerCapabilities): Boolean = account.id in refused
}
