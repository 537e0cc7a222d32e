/*
 * Runs six cache DAO operations one after another over the same rangeStart to rangeEnd range and
 * returns the last one's result; a step that throws stops the steps after it.
 */
package unnamed

class SequentialSyncCoroutine(
    private val cleanup: CacheRefreshManager,
    private val rangeStart: Long,
    private val rangeEnd: Long
) {
    suspend operator fun invoke(): Any? {
        with(cleanup.database.cacheDao) {
            cleanup(rangeStart, rangeEnd)
            refresh(rangeStart, rangeEnd)
            purge(rangeStart, rangeEnd)
            prune(rangeStart, rangeEnd)
            trim(rangeStart, rangeEnd)
            return compact(rangeStart, rangeEnd)
        }
    }
}
