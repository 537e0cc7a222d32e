/*
 * Builds a cache snapshot from the syncer's store for a key, then stores it for the range in a
 * transaction.
 */
package unnamed

class RangeFetchCoroutine(
    private val rangeStart: Long,
    private val rangeEnd: Long,
    private val owner: CacheRepository,
    private val key: AdminActionSink,
) {
    suspend fun fetch() {
        val syncer = owner.timelineSync
        // The snapshot is built before the transaction opens, so only the store call runs inside
        // it.
        val input = CoreUtils.buildCacheSnapshot(syncer.store, key)
        owner.runInTransaction { _ ->
            owner.storeRange(rangeStart, rangeEnd, input)
        }
    }
}
