package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * One request on a status for [StatusRepository.performRequest]: kind 0 mutes the conversation of
 * [status], kind 1 unmutes it. [value] goes unread by both (their callers pass null).
 */
class StatusActionRequest(
    @JvmField val status: Status,
    @JvmField val value: Any?,
    @JvmField val kind: Int,
)
