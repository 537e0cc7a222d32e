/*
 * Returns the result of fetchMeta on the stored metadataSyncer.
 */
package unnamed

internal class MisskeyServerMetaSharedContinuation(private val metadataSyncer: MetaStore) {
    public suspend fun invokeSuspend(): Any? {
        return this.metadataSyncer.fetchMeta()
    }
}
