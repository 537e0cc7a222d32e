package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * Sets a stored status's favourited flag to [value]: kind 0 on the status itself, kind 1 on the
 * status it reblogs.
 */
class StatusFlagChange(@JvmField val kind: Int, @JvmField val value: Boolean) : (Status) -> Status {
    override fun invoke(status: Status): Status = when (kind) {
        0 -> status.copy(favourited = value)
        else -> status.copy(reblog = status.reblog?.copy(favourited = value))
    }
}
