package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.Continuation

/**
 * Runs the streaming manager's queued cache jobs (a stream's delete or edit), one after another,
 * against the account cache, for as long as the manager's scope lives.
 */
class SyncCoroutine(
    private val manager: StreamingManager,
    private val cache: CacheRepository,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        for (job in manager.eventChannel as Channel<Any>) {
            (job as suspend (CacheRepository) -> Unit).invoke(cache)
        }
    }
}
