package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation

/**
 * Loads what the current account's server is (its capabilities, kept in ServerInfoRepository),
 * then lets the streaming manager decide again. A failed load leaves streaming off.
 */
class ServerInfoCoroutine(
    private val manager: StreamingManager,
    private val domain: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            GlobalContext.get().get<InstanceInfoRepository>().loadInstanceInfo(domain)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return
        }
        manager.updateStreaming()
    }
}
