package unnamed

class RangeFetchCoroutine(
    private val rangeStart: Long,
    private val rangeEnd: Long,
    private val owner: CacheRepository,
    private val key: AdminActionSink,
) {
    suspend fun fetch() {
        val syncer = owner.serverSyncer
        // Input is computed once, before runRange, and captured by the block.
        val input = CollectionUtils.fetchInput(syncer.database, key)
        owner.runRange {
            owner.storeRange(rangeStart, rangeEnd, input)
        }
    }
}
