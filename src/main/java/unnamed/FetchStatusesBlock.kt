package unnamed

import kotlin.coroutines.Continuation

/**
 * The fetch ChatStatusesLoad runs on the admin account (kind 24): the server's family with the
 * posts the server lists as trending (their first page), for ChatViewModel.
 */
class FetchStatusesBlock(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? {
        val backend = state.backend
        return Pair(backend.getApi(), backend.getTrends().getPostsPage(null).items)
    }
}
