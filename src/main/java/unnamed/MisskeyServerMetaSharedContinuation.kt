package unnamed

internal class MisskeyServerMetaSharedContinuation(private val metadataSyncer: MetadataSyncer) {
    public suspend fun invokeSuspend(): Any? {
        // Returns whatever the syncer's fetch produces.
        return this.metadataSyncer.fetchMeta()
    }
}
