/*
 * A suspend lambda that, when invoked in a coroutine, returns what mitraAccounts.parseAccount
 * gives for the stored JSON account.
 */
package unnamed

import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

internal class MitraAccountLoader(
    private val mitraAccounts: AdminAccountSource2,
    private val account: JsonObject
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return mitraAccounts.parseAccount(account)
    }
}
