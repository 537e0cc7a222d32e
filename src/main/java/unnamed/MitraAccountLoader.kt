package unnamed

import kotlinx.coroutines.CoroutineScope

internal class MitraAccountLoader(
    private val mitraAccounts: MitraAccounts,
    private val account: RemoteAccount
) : suspend (CoroutineScope) -> Any? {

    /**
     * Returns the result of parseAccount for the account given at construction.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return mitraAccounts.parseAccount(account)
    }
}
