package unnamed

import kotlinx.coroutines.CompletableDeferred

/**
 * Loads running by key: a caller asking for a key already loading waits for that load (and its
 * failure) instead of starting another; once it ends the key may be loaded again.
 */
class SharedLoads<K> {
    private val running = HashMap<K, CompletableDeferred<Unit>>()

    suspend fun getOrLoad(key: K, loader: suspend () -> Unit) {
        var started = false
        val deferred = synchronized(running) {
            running.getOrPut(key) { started = true; CompletableDeferred() }
        }
        if (!started) return deferred.await()
        try {
            loader()
            deferred.complete(Unit)
        } catch (e: Throwable) {
            deferred.completeExceptionally(e)
            throw e
        } finally {
            synchronized(running) { running.remove(key) }
        }
    }
}

/**
 * The status [statusId] fetched again from [account]'s server ([StatusCache.fetchStatus]): one the
 * server no longer has (404, 410) is dropped from the stored copies and ends the load quietly; other
 * failures are passed on.
 */
class UpdateRequestContinuation(
    private val cache: StatusCache,
    private val account: Account,
    private val statusId: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            cache.fetchStatus(account, statusId)
        } catch (e: ApiException2) {
            if (e.getCode() != 404 && e.getCode() != 410) throw e
        }
    }
}

/** BookmarkRepository's event when a relationship change failed. */
object LoadFailed
