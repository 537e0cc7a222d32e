package unnamed

import android.os.Looper

/** The player side that follows the output device: its looper, how it makes handlers, and what it does when the device id changes. */
interface PlaybackHost {
    val handlerFactory: HandlerFactory

    val looper: Looper

    fun onDeviceIdChanged(deviceId: Int)
}
