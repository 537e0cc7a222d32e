package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** Commands a view model sends its screen once each; the screen collects [received]. */
class CommandChannel<T> {
    private val channel = Channel<T>(Channel.UNLIMITED)

    val received: Flow<T> = channel.receiveAsFlow()

    fun send(continuation: Continuation<*>?, command: T) {
        channel.trySend(command)
    }
}
