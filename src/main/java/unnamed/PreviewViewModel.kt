package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A view model of previewed items that actions run on: [indexUpdates] tells the index of each
 * item an action went through for, [showError] passes on the error an action failed with.
 */
open class PreviewViewModel : ViewModel() {
    val indexUpdates = MutableSharedFlow<Int>(extraBufferCapacity = 16)

    private val errorChannel = Channel<ReportError>(Channel.UNLIMITED)

    /** The errors [showError] was given, for the screen to show. */
    val errors: Flow<ReportError> = errorChannel.receiveAsFlow()

    fun showError(error: ReportError) {
        errorChannel.trySend(error)
    }
}
