/*
 * Runs the status writer's remote-state sync for this key, limit and snapshot, but only when the
 * account-provider check passes.
 */
package unnamed

class GatedSuspendAction(
    private val owner: CacheRepository,
    private val key: Long,
    private val limit: Long,
    private val options: CacheSnapshot
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (!(Strings.invokeWith(key, owner.accountProvider) as Boolean)) return
        owner.statusWriter.syncRemoteState(key, limit, options)
    }
}
