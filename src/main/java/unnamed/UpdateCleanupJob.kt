package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A step of the app update run off the main thread (MiscHelper.checkAppUpdate runs it on the IO
 * dispatcher): the downloaded update ready to install, as the manager finds it (null when none).
 */
class UpdateCleanupJob(
    private val manager: AppUpdateManager,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.findDownloadedUpdate()
}
