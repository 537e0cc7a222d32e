/*
 * Pages the timeline forward and syncs missing statuses from the cache, for up to 20 rounds, until
 * hasMatchingStatus accepts the loaded ids, a gap makes no progress, loading fails or nothing
 * comes back. The final load state is then written into uiState.
 */
package unnamed

suspend fun TimelineViewModel.runPolling() {
    var state = LoadState.NONE
    try {
        var count = 0
        val limit = 20
        while (count < limit) {
            // requestPage(pageSize + 1): the window grows by a page and one row.
            PagingController.scrollByPage(pagingController, false)
            val outcome = services.cache.syncMissing(accountId, source.timelineId, pager)

            if (outcome is GapLoaded) {
                if (!outcome.advanced) break
                val ids = outcome.ids
                if (hasMatchingStatus(ids)) {
                    break
                }
                count++
            } else if (outcome is GapFailed) {
                state = LoadState.FAILED
                break
            } else if (outcome == EmptyValueHolder) {
                break
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
        
        // Only a full 20 rounds gives STOPPED; an early break leaves NONE, or FAILED after a
        // failed gap.
        if (count >= 20) {
            state = LoadState.STOPPED
        }
    } finally {
        // Publish the final load state, also when polling failed with an exception
        var currentState: LoadingState
        // Rereads and retries until compareAndSet succeeds, so a concurrent change to uiState is
        // not overwritten.
        do {
            currentState = uiState.value
        } while (!uiState.compareAndSet(currentState, LoadingState.`copy$default`(currentState, false, state, null, null, 29)))
    }
}
