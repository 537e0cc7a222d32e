package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Runs the actions of status rows: each action runs in the view model's scope and ends in its
 * success or error handler; [actionStates] holds the state of each status whose action is not done.
 */
abstract class StatusActionsViewModel : ViewModel() {
    val uiState = MutableStateFlow<Any?>(null)

    val actionStates = MutableStateFlow<Map<String, ActionState>>(emptyMap())

    val events = Events()

    /** Runs action [kind] of a row on [target] (the status and its row), [enabled] for a toggle. */
    abstract suspend fun runAction(kind: Byte, target: Pair<Any?, Any?>, enabled: Boolean): Any?

    abstract fun delete(statusId: String)

    fun launchAction(block: suspend () -> Any?, onSuccess: (Any?) -> Any?, onError: (Throwable) -> Any?): Job =
        viewModelScope.launch {
            val result = try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError(e)
                return@launch
            }
            onSuccess(result)
        }

    /** Sets the action state of [status]; null clears it. */
    fun updateStatus(status: Status, state: ActionState?) {
        val states = actionStates.value
        actionStates.value = if (state == null) states - status.id else states + (status.id to state)
    }

    /** One-off events for the screen, such as a removed status's account. */
    class Events {
        val flow = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

        fun post(event: Any?) {
            flow.tryEmit(event)
        }
    }
}
