package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The statuses a list shows, keyed by [com.fenbevex.tusky.entity.Status.lookupKey]; StatusActionFunction
 * changes an entry after its action and reports the action's failure.
 */
open class StatusEntriesViewModel : ViewModel() {
    val statuses = MutableStateFlow<Map<String, Any?>>(emptyMap())

    val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)

    /** The entry under [key] replaced by [change]'s result; nothing when no entry has the key. */
    fun updateStatus(key: String, change: Function1) {
        statuses.update { current ->
            if (!current.containsKey(key)) current else current + (key to change.invoke(current[key]))
        }
    }

    fun reportError(error: Throwable) {
        errors.tryEmit(error)
    }
}
