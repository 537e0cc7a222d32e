package unnamed

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A view model value the admin screens read through [hidden] (its state flow; some screens name it
 * [flow]) and the view model sets through [set]: either kept in the saved state under a key, or
 * held in memory.
 */
class StateHandleFlow<T> private constructor(@JvmField val hidden: StateFlow<T>, private val write: (T) -> Unit) {

    @JvmField
    val flow: StateFlow<T> = hidden

    /** The name the moderation log screen gives [hidden]. */
    @JvmField
    val source: StateFlow<T> = hidden

    /** The name the reports list's filter chips give [hidden]. */
    @JvmField
    val state: StateFlow<T> = hidden

    fun set(value: T) = write(value)

    /** The name GroupActivity gives [set] (its view model's accountDetails). */
    fun update(value: T) = write(value)

    companion object {
        /** The value saved under [key] ([initial] before one is saved). */
        fun <T> saved(handle: SavedStateHandle, key: String, initial: T): StateHandleFlow<T> =
            StateHandleFlow(handle.getStateFlow(key, initial)) { handle[key] = it }

        /** A value read from [flow] and set by [write]. */
        fun <T> from(flow: StateFlow<T>, write: (T) -> Unit): StateHandleFlow<T> = StateHandleFlow(flow, write)

        /** A value held in memory only, in [flow] as it is. */
        fun <T> of(flow: MutableStateFlow<T>): StateHandleFlow<T> = StateHandleFlow(flow) { flow.value = it }

        /** A value held in memory only. */
        fun <T> held(initial: T): StateHandleFlow<T> {
            val flow = MutableStateFlow(initial)
            return StateHandleFlow(flow) { flow.value = it }
        }
    }
}
