package unnamed

import kotlin.coroutines.Continuation

/** Where SyncRepository.sync reads an account's entries from, a page at a time. */
interface SyncSource {
    /**
     * The SyncPage of [endpoint]'s entries after [cursor], at most [limit] of them, asked with
     * [payload]; COROUTINE_SUSPENDED while it waits, [continuation] then resumed with the page.
     */
    fun fetchPage(account: Account?, endpoint: String?, payload: SyncPayload?, cursor: SyncCursor?, limit: Int, continuation: Continuation<Any?>): Any?
}
