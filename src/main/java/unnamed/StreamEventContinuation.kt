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

/**
 * The stream's status-change job, queued by the streaming manager: a reaction or poll vote it reports is applied
 * to the account's stored status (ActionDispatcher's kind 5 makes the changed copy).
 */
class StatusFetchCoroutine(
    private val accountId: Long,
    @Suppress("unused") private val event: Any,
    private val timestamp: Long,
    private val change: StatusChangeStreamedEvent,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CacheRepository) -> Unit {

    override suspend fun invoke(cache: CacheRepository) {
        val edit = ActionDispatcher(change, 5.toByte())
        cache.updateStatusCache(accountId, change.statusId, timestamp) { status -> edit.a(status) as com.fenbevex.tusky.entity.Status? ?: status }
    }
}
