package unnamed

import com.fenbevex.tusky.service.StreamingService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation

/**
 * Kind 17: loads what the servers of these domains are (their capabilities, kept in
 * ServerInfoRepository), for streaming accounts whose server is not known yet. A failed load is
 * skipped.
 */
class TokenFetchTask(
    @Suppress("unused") private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val domains: List<String>,
    @Suppress("unused") private val service: StreamingService,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = GlobalContext.get().get<InstanceInfoRepository>()
        for (domain in domains) {
            try {
                repository.loadInstanceInfo(domain)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // the server stays unknown; its accounts keep streaming
            }
        }
    }
}
