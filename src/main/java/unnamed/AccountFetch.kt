package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Loads one account from the server, for callers that hold their own continuation. */
class AccountFetch(private val api: ApiService) {
    @Suppress("UNCHECKED_CAST")
    fun fetch(accountId: String, continuation: Continuation<*>): Any? =
        suspend { api.account(accountId) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Account3>)
}
