package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted

/**
 * The job that kotlinx.coroutines' shareIn and stateIn launch (their launchSharing body), as
 * ThemeUtils.collectIn and collectWithValue start it: collects upstream into shared as the start
 * policy commands (SharingLauncher). The last argument is the unused continuation of the original
 * lambda.
 */
class ReceiverPollingJob(
    private val started: SharingStarted,
    private val upstream: Flow<Any?>,
    private val shared: MutableSharedFlow<Any?>,
    private val initialValue: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SharingLauncher(started, upstream, shared, initialValue).run()
    }
}
