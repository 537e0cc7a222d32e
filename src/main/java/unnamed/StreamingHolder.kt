package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/** A stream's signals: DispatchTask kind 26 signals it once; signals not yet taken merge into one. */
class StreamingHolder {
    @JvmField
    val events = Signals()

    class Signals {
        private val channel = Channel<Any?>(Channel.CONFLATED)

        /** The signals, for the stream that waits on them. */
        val received: ReceiveChannel<Any?> get() = channel

        /** Signals without waiting; a signal not yet taken is replaced. */
        fun send(value: Any?) {
            channel.trySend(value)
        }
    }
}
