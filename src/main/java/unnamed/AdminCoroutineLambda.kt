package unnamed

import kotlin.coroutines.Continuation

/**
 * The moderation screen's sign-up queue (ModerationViewModel2.selectPendingUsers): the first page
 * of the accounts waiting for approval from [origin], newest first.
 */
class AdminCoroutineLambda(
    private val kind: Int,
    completion: Continuation<*>?,
    private val origin: AccountOrigin,
) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? =
        state.backend.getAccounts()!!.postComment(
            TimelineRequest(origin, AccountScope.PENDING, null, SearchField.USERNAME, SortOrder.NEWEST, null), null)
}
