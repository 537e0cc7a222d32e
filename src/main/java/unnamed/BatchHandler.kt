package unnamed

import kotlin.coroutines.Continuation

/** Loads a page of the sign-ups list (SelectionViewModel): the server's local accounts waiting for approval, newest first, after [maxId]. */
class BatchHandler(
    private val owner: SelectionViewModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (ReadyState, String?) -> Any? {
    override suspend fun invoke(state: ReadyState, maxId: String?): Any? =
        state.backend.getAccounts()!!.postComment(
            TimelineRequest(AccountOrigin.LOCAL, AccountScope.PENDING, null, SearchField.USERNAME, SortOrder.NEWEST, null), maxId)
}
