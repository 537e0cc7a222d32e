package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Follows a channel session for joinAndWait: the session's events while it is open (the latest in
 * [lastEvent]), then its result.
 */
class TrendLinksViewModel : ViewModel() {
    val lastEvent = MutableStateFlow<Any?>(null)

    suspend fun handleChannelEvents(channel: ChannelSession) {
        channel.events.collect { lastEvent.value = it }
    }

    suspend fun awaitResult(channel: ChannelSession): ChannelResult = channel.result.await() as ChannelResult
}
