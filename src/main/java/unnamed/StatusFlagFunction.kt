package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * A stored status with one action's flag set to [flag] (StatusActionFunction puts it back after the
 * action failed): kind 15 the reblog, any other kind the favourite.
 */
class StatusFlagFunction(private val kind: Byte, private val flag: Boolean) : Function1 {
    override fun invoke(value: Any?): Any? {
        val status = value as Status
        return if (kind.toInt() == 15) status.copy(reblogged = flag) else status.copy(favourited = flag)
    }
}
