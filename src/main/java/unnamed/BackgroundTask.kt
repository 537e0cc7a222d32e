package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that hands [reader] to [owner] through a [ReaderLoad] of the given
 * [variant].
 */
class BackgroundTask(private val owner: DashboardHolder, private val reader: SearchViewModel2, private val variant: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument isn't used, and the load runs in this coroutine.
        owner.collect(ReaderLoad(reader, variant))
    }
}
