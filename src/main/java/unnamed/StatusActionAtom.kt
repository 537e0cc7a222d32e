package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * One status action for [StatusRepository.updateStatus]: kind 0 sets whether [status] is
 * favourited to [value]. [emoji] goes unread by kind 0 (its callers pass null).
 */
class StatusActionAtom(
    @JvmField val status: Status,
    @JvmField val value: Boolean,
    @JvmField val emoji: String?,
    @JvmField val kind: Int,
)
