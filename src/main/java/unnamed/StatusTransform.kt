package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * A status as an action on it leaves it, for [StatusRepository.updateStatus]: kind 8 marks its
 * conversation muted, kind 4 (readStatusContinuation's) unmuted (on the post itself, inside a
 * boost when it is one).
 */
class StatusTransform(private val kind: Int) : (Status) -> Status {
    override fun invoke(status: Status): Status {
        if (kind != 8 && kind != 4) throw IllegalArgumentException("StatusTransform kind $kind")
        val changed = status.actionableStatus.copy(muted = kind == 8)
        return if (status.reblog != null) status.copy(reblog = changed) else changed
    }
}
