package unnamed

suspend fun TimelineViewModel.runPolling() {
    var state = LoadState.NONE
    try {
        var count = 0
        val limit = 20
        while (count < limit) {
            pagingController.requestPage(pageSize + 1)
            val outcome = services.cache.fetchMissingPage(accountId, source.value, pager)

            if (outcome is Outcome<*>) {
                // An unsuccessful outcome stops polling but keeps the state NONE, unlike a
                // Failure.
                if (!outcome.success) break
                val ids = outcome.value
                if (hasMatchingStatus(ids)) {
                    break
                }
                count++
            } else if (outcome is Failure) {
                state = LoadState.FAILED
                break
            } else if (outcome == EmptyValueHolder) {
                break
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
        
        // Only true after all 20 pages passed without a match, because every break leaves count
        // below 20.
        if (count >= 20) {
            state = LoadState.STOPPED
        }
    } finally {
        // Publish the final load state, also when polling failed with an exception
        var currentState: LoadingState
        // Retry until the swap succeeds, so concurrent changes to uiState are kept.
        do {
            currentState = uiState.value
        } while (!uiState.compareAndSet(currentState, currentState.copy(refreshFailure = state)))
    }
}
