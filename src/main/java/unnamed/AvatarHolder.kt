package unnamed

import kotlinx.coroutines.Job

/**
 * One row of the mentions popup (MentionAvatarsAdapter): its views ([binding]: the avatar as
 * firstChild, the account's name as secondChild) and the load of its avatar while one runs.
 */
class AvatarHolder(@JvmField val binding: LayoutBinding) {
    @JvmField
    var job: Job? = null
}
