package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand

/**
 * SharingLauncher's answer to each start command of its policy: START collects the source into
 * the target, STOP leaves it, STOP_AND_RESET_REPLAY_CACHE also puts a state back to its initial
 * value (or clears a shared flow's replay cache).
 */
class SharingCommandHandler(
    private val source: Flow<Any?>,
    private val target: MutableSharedFlow<Any?>,
    private val initial: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (SharingCommand) -> Unit {

    override suspend fun invoke(command: SharingCommand) {
        when (command) {
            SharingCommand.START -> source.collect(target)
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE ->
                if (target is MutableStateFlow) target.tryEmit(initial) else target.resetReplayCache()
        }
    }
}
