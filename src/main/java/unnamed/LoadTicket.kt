package unnamed

import java.util.concurrent.Semaphore

/** One running emoji download: the requests waiting on it, and the permit it holds until it ends. */
class LoadTicket {
    @JvmField
    val callbacks = ArrayList<EmojiLoader.Callback>()

    @JvmField
    val lock = Semaphore(1)
}
