package unnamed

import kotlinx.coroutines.Job

/**
 * One row of the mentions popup (MentionAvatarsAdapter): its views ([binding]: the avatar as
 * firstChild, the account's name as secondChild), the account bound to it (null while none is) and
 * the load of its account while one runs.
 */
class AvatarHolder(@JvmField val binding: LayoutBinding) {
    @JvmField
    var job: Job? = null

    @JvmField
    var id: Account3? = null
}
