package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * What a timeline's actions report to: [events] carries an [IndexEvent] for each item an action
 * went through for, [showError] passes on the error an action failed with.
 */
open class TimelineManager {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    private val errorChannel = Channel<ReportError>(Channel.UNLIMITED)

    /** The errors [showError] was given, for the screen to show. */
    val errors: Flow<ReportError> = errorChannel.receiveAsFlow()

    fun showError(error: ReportError) {
        errorChannel.trySend(error)
    }
}
