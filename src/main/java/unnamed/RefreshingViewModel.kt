package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A view model whose refresh shows in its state; UiStateResetFunction sets it back to idle. */
open class RefreshingViewModel : ViewModel() {
    @JvmField
    val uiState = UiStateHolder()

    /** The state as the screen reads it, and its update. */
    class UiStateHolder {
        private val state = MutableStateFlow(UiState(false, UiStatus.IDLE))

        val flow: StateFlow<UiState> get() = state

        fun update(value: UiState) {
            state.value = value
        }
    }
}

/** Whether a refresh runs, and where it stands. */
data class UiState(@JvmField val refreshing: Boolean, @JvmField val status: UiStatus)

/** Where a refresh stands. */
enum class UiStatus { IDLE }
