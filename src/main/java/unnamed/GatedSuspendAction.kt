package unnamed

class GatedSuspendAction(
    private val owner: CacheRepository,
    private val key: Long,
    private val limit: Long,
    private val options: SyncInput
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Returns without syncing when the check for this key fails.
        if (!Strings.evaluate(key, owner.accountProvider)) return
        owner.statusWriter.syncRemoteState(key, limit, options)
    }
}
