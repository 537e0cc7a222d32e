package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** The coroutine context element naming the account a block runs for. */
class AccountContext(val accountId: Long) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<AccountContext>
}
