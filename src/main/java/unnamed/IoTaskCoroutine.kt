package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Kind 22 (StatusMuteCoroutine kind 3's look-up): the releases account's id as [owner], a SubscriptionManager, finds it for [account]. */
class IoTaskCoroutine(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val owner: Any?,
    private val account: Account,
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String =
        (owner as SubscriptionManager).currentState(account).entity.id
}
