/*
 * Refreshes a cached timeline. A forced refresh reloads cursors, and otherwise only the latest
 * items are synced. It then writes loading and error into the owner's UI state.
 */
package unnamed

class StateRefresher(private val forced: Boolean, val owner: CachedTimelineModel, private val token: Int) {
    suspend operator fun invoke() {
        val state = owner.uiState
        val source = owner.source
        val r = token
        val p = forced
        val result = try {
            if (p) owner.services.statusSync.getCursors(owner.accountId, source.value, null, SyncMode.REFRESH, owner.pagingController, true) else owner.services.statusSync.syncLatest(owner.accountId, source.value, owner.pagingController)
        } catch (e: Throwable) {
            // Only the latest refresh may update the state
            if (r == owner.generation) {
                owner.endReached = false
                // The compareAndSet loop retries on a fresh value, so a concurrent state change is
                // not overwritten.
                do {
                    val curValue = state.value
                } while (!state.compareAndSet(curValue, curValue.copy(loading = false, error = null)))
            }
            throw e
        }
        val isSuccess = result is GapFailed
        // A GapFailed result puts its reason into the state's error, and any other result clears
        // it.
        val error = if (result is GapFailed) {
            result.reason
        } else {
            null
        }
        if (r == owner.generation) {
            owner.endReached = isSuccess
            do {
                val curValue = state.value
            } while (!state.compareAndSet(curValue, curValue.copy(loading = false, error = error)))
        }
        // After a forced load that returned GapLoaded, the refresh interval becomes twice the page
        // size, for example 20 becomes 40.
        if (p && result is GapLoaded) {
            owner.skippedIds = false
            owner.refreshInterval.set(owner.pageSize * 2)
        }
        if (result is GapLoaded) {
            owner.updateKnownId(ViewModelBlock(15, null, owner))
        }
    }
}
