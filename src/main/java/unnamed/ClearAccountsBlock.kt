package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Deletes the statuses of the accounts [ids] that [store] keeps for the account [owner] (a suspended or deleted account's). */
class ClearAccountsBlock(
    private val ids: List<String>,
    private val store: CacheRepository,
    private val owner: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.deleteStatusesByAccounts(owner, ids)
    }
}
