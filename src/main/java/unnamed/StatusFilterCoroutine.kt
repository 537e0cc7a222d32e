package unnamed

import com.fenbevex.tusky.entity.Status
import kotlin.coroutines.Continuation

class StatusFilterCoroutine(
    val minId: Long,
    val maxId: Long,
    val status: Status,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    val kind: Byte,
) : suspend (CacheRepository) -> Unit {

    override suspend fun invoke(dao: CacheRepository) {
        // Kind 0 applies filter action 1 to the id range; any other kind applies 2.
        when (kind.toInt()) {
            // the stream's edit: the cached status becomes the edited one
            0 -> dao.updateStatusCache(minId, status.id, maxId) { status }
            // else -> dao.update(minId, maxId, FilterAction(status, 2)) (waits for FilterAction kind 2: the build's FilterAction is another class)
        }
    }
}
