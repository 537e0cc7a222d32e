package unnamed

/**
 * ListSyncCoroutine's request (AdminAccountViewModel.runRequest's) on the access-blocks area: kind 0 adds the header filter [item] (the
 * filter as the server gives it back, else the one sent), kind 1 removes it.
 */
class FetchSuspendLambda(val item: HeaderFilter, @Suppress("UNUSED_PARAMETER") completion: Any?, val kind: Byte) :
    suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? {
        // The hub opens the access-blocks section only for a client with an access-blocks area.
        val area = state.backend.getAccessBlocks()!!
        return when (kind.toInt()) {
            0 -> area.filterHeaderEntries(item) ?: item
            else -> area.filterHeaders(item)
        }
    }
}
