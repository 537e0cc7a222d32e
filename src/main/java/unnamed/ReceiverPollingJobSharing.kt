package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/**
 * The job that kotlinx.coroutines' shareIn and stateIn launch (their launchSharing body), as
 * ThemeUtils.collectIn and collectWithValue start it: collects upstream into shared as the start
 * policy commands. The last argument is the unused continuation of the original lambda.
 */
class ReceiverPollingJob(
    private val started: SharingStarted,
    private val upstream: Flow<Any?>,
    private val shared: MutableSharedFlow<Any?>,
    private val initialValue: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when {
            started === SharingStarted.Eagerly -> upstream.collect(shared)
            started === SharingStarted.Lazily -> {
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
            }
            else -> started.command(shared.subscriptionCount).distinctUntilChanged().collectLatest {
                when (it) {
                    SharingCommand.START -> upstream.collect(shared)
                    SharingCommand.STOP -> {}
                    // shareIn passes no initial value and its replay cache is cleared; stateIn's
                    // state goes back to its initial value.
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE ->
                        if (shared is MutableStateFlow) shared.tryEmit(initialValue) else shared.resetReplayCache()
                }
            }
        }
    }
}
