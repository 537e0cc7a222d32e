package unnamed

import com.fenbevex.tusky.entity.StreamEvent
import kotlin.coroutines.Continuation

/**
 * The stream's delete job, queued by the streaming manager: the deleted status leaves every cached
 * page of the account. Kind 1 holds a Mastodon `delete` event (its payload is the status id), kind 2
 * a Misskey "deleted" message.
 */
class StreamEventContinuation(
    private val accountId: Long,
    private val event: Any,
    @Suppress("unused") private val timestamp: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Byte,
) : suspend (CacheRepository) -> Unit {

    override suspend fun invoke(cache: CacheRepository) {
        val id = if (kind.toInt() == 1) (event as StreamEvent).payload else (event as StatusChangeWrapper).noteId
        cache.timelineDao.refreshPages(accountId, ContentKind.STATUS, listOf(id), null)
    }
}
