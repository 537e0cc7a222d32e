package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * A status with the visibility a moderator set ([kind] 0 for the screens' copy, 1 for the stored
 * one): the visibility goes on the post itself, inside a boost when it is one.
 */
class VisibilityChange(private val visibility: Status.Visibility, @Suppress("UNUSED_PARAMETER") kind: Int) : (Status) -> Status {
    override fun invoke(status: Status): Status {
        val changed = status.actionableStatus.copy(visibility = visibility)
        return if (status.reblog != null) status.copy(reblog = changed) else changed
    }
}
