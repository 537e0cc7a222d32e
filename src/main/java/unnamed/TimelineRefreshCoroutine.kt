package unnamed

import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

class TimelineRefreshCoroutine(
    private val fastPath: Boolean,
    private val owner: NotificationsViewModel2,
    private val params: Account,
    private val target: NotificationFilterKey,
    private val fallback: LoadFailure,
) {
    /**
     * Loads one page for target, through fetchPage on the fast path and fetchLatestPage otherwise;
     * refresh state is still cleared in finally if loading throws.
     */
    suspend fun invokeSuspend(scope: CoroutineScope2) {
        val model = owner
        val pager = model.pagingController
        val stateHolder = model.selectedFilterKey
        val kind = target
        try {
            val cache = model.repository.client.timelineCache
            val fetched: Any?
            if (fastPath) {
                val offset = model.offset
                val transform = JoinTransform(11.toByte())
                val source = cache.fetchPage(params.id, kind.timelineId, null, Authenticator.DEFAULT,
                    ShaderProgram(model.repository, params, offset, target, transform), true)
                fetched = source
            } else {
                val offset = model.offset
                val transform = JoinTransform(12.toByte())
                fetched = cache.fetchLatestPage(params.id, kind.timelineId, ShaderProgram(model.repository, params, offset, target, transform))
            }

            // Any result other than success, failure or the empty holder throws NoWhenBranchMatchedException,
            // which also skips the type load below.
            val result = fetched as LoadResult
            if (result is LoadSuccess) {
                model.lastError = null
                val now = System.currentTimeMillis()
                model.lastRefreshTime = now
                model.invalidateList()
                // Only the failure this refresh was started with is cleared; a newer one set
                // meanwhile stays.
                if (model.pendingFailure === fallback) model.pendingFailure = null
                model.needsRefresh = false
                model.pendingIds.clear()
                model.updateAccountLanguage(result.value)

                // A different filter was loaded: start over with it
                if (target != stateHolder.value) {
                    model.resetItems()
                    pager.reset(100)
                    stateHolder.value = target
                } else if (fastPath) {
                    PagingController.resetToInitial(pager)
                }
            } else if (result is LoadFailure) {
                Logging.defaultHandler.javaClass
                model.lastError = result
            } else if (result != EmptyValueHolder.instance) throw NoWhenBranchMatchedException()

            val name = params.name
            // Types are reloaded on the I/O context after success, failure and empty results
            // alike.
            model.loadedTypes = withContext(model.repository.ioContext) {
                owner.repository.loadTypes(name)
            }
        } finally {
            // Only the refresh that is still current clears the refresh state
            if (model.refreshJob === scope.coroutineContext.job) {
                model.refreshJob = null
                model.isRefreshing = false
                model.publishItems()
                model.publishState()
                // A pending gap is checked only once the refresh state has been cleared and
                // published.
                val gapRequest = model.gapRequest
                if (gapRequest != null) {
                    val gap = gapRequest.gap
                    if (gap != null) model.checkGapAndFetch(gap)
                }
            }
        }
    }
}
