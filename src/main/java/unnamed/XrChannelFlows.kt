package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.receiveAsFlow

/** kotlinx's channel-to-flow step under the name the view models call. */
object XrChannelFlows {
    /** The channel's elements as a flow, each received by one collector. */
    @JvmStatic
    fun receiveAsFlow(channel: ReceiveChannel<Any?>): EventFlow = channel.receiveAsFlow()
}
