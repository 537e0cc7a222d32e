package unnamed

import java.util.function.IntConsumer

/** Passes a device-id change of a device-following holder (kind 12 of [MultiRoleHolder]) to its host. */
class IdListener(private val holder: MultiRoleHolder) : IntConsumer {
    override fun accept(deviceId: Int) {
        (holder.tertiary as PlaybackHost).onDeviceIdChanged(deviceId)
    }
}
