/*
 * Refreshes notifications for one account and filter, either through the cursor-based fetch or by
 * syncing the latest page, then applies the outcome to the view model. A loaded gap clears error
 * state, invalidates the list and, when the filter differs, resets items, pager and filter flow. A
 * failed gap is stored as the last load result. The notification types are then reloaded on the
 * repository dispatcher before the finally block decides whether this refresh may reset the
 * model's refresh state.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

class TimelineRefreshCoroutine(
    private val fastPath: Boolean,
    private val owner: NotificationsViewModel2,
    private val params: Account,
    private val target: NotificationFilterKey,
    private val fallback: GapFailed?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = owner
        val pager = model.pager
        val stateHolder = model.filterFlow
        val kind = target
        try {
            val cache = model.repository.client.cache
            val fetched: Any?
            if (fastPath) {
                val offset = model.notificationLimit
                val transform = JoinTransform(11.toByte())
                val source = cache.getCursors(params.id, kind.key, null, SyncMode.REFRESH,
                    NotificationPageFetcher(model.repository, params, offset, target, transform), true)
                fetched = source
            } else {
                val offset = model.notificationLimit
                val transform = JoinTransform(12.toByte())
                fetched = cache.syncLatest(params.id, kind.key, NotificationPageFetcher(model.repository, params, offset, target, transform))
            }

            // Any result other than success, failure or the empty holder throws NoWhenBranchMatchedException,
            // which also skips the type load below.
            val result = fetched
            if (result is GapLoaded) {
                model.lastLoadResult = null
                val now = System.currentTimeMillis()
                // lastErrorId takes the current time in milliseconds, giving a new value on each
                // successful load.
                model.lastErrorId = now
                model.invalidateList()
                // This is an identity comparison: the cached result is dropped only if it is the
                // very GapFailed object this refresh was started with.
                if (model.cachedLoadResult === fallback) model.cachedLoadResult = null
                model.needsRefresh = false
                model.missingIds.clear()
                model.updateAccountLanguage(result.ids)

                // A different filter was loaded: start over with it
                if (target != stateHolder.value) {
                    model.clearItems()
                    pager.reset(100)
                    stateHolder.value = target
                } else if (fastPath) {
                    // With the same filter, only the fast path moves the pager back to its initial
                    // state; the slow path leaves the pager as it was.
                    PagingController.resetToInitial(pager)
                }
            } else if (result is GapFailed) {
                Logging.sink.javaClass
                // The failure is kept for the UI, while filter, items and pager stay unchanged.
                model.lastLoadResult = result
            } else if (result != EmptyValueHolder) throw NoWhenBranchMatchedException()

            val name = params
            // Types are reloaded after both success and failure outcomes; if this throws, the
            // finally block still runs.
            model.notificationTypes = withContext(model.repository.dispatcher) {
                owner.repository.loadTypes(name)
            }
        } finally {
            // Only the refresh that is still current clears the refresh state
            if (model.refreshJob === scope.coroutineContext.job) {
                model.refreshJob = null
                model.isPaused = false
                // After unpausing, the cleanup adds the bottom marker and publishes the state,
                // then fetches the data source's pending gap target if there is one.
                model.addBottomMarker()
                model.publishUiState()
                val gapRequest = model.dataSource
                if (gapRequest != null) {
                    val gap = gapRequest.loadTarget
                    if (gap != null) model.checkGapAndFetch(gap)
                }
            }
        }
    }
}
