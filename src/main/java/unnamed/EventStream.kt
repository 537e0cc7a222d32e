package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * One-off events of a view model for its screen (NotificationsViewModel2's action, message,
 * navigation and state events): each sent event goes to one collector, and events sent while no
 * one collects wait for the next.
 */
class EventStream<T> {
    private val channel = Channel<T>(Channel.UNLIMITED)

    val flow: Flow<T> = channel.receiveAsFlow()

    fun send(event: T) {
        channel.trySend(event)
    }
}
