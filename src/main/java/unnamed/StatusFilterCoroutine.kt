package unnamed

import com.fenbevex.tusky.entity.Status

class StatusFilterCoroutine(
    val minId: Long,
    val maxId: Long,
    val status: Status,
    val kind: Byte,
) : suspend (StatusDao) -> Unit {

    override suspend fun invoke(dao: StatusDao) {
        // Kind 0 applies filter action 1 to the id range; any other kind applies 2.
        when (kind.toInt()) {
            0 -> dao.update(minId, maxId, FilterAction(status, 1))
            else -> dao.update(minId, maxId, FilterAction(status, 2))
        }
    }
}
