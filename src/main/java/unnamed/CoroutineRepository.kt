package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * RepositoryProvider's kind 0: a domain's server capabilities, looked up through the given lookup
 * (ServerInfoRepository's getLoadedCapabilities) on the repository's dispatcher, in its scope;
 * [input] is what the stream handle opened for it.
 */
class CoroutineRepository(
    val scope: CoroutineScope,
    val dispatcher: CoroutineContext,
    private val capabilities: (String) -> ServerCapabilities,
    val input: Any?,
) {
    /** The capabilities loaded for the domain (SuspendingContinuation8 is its frame). */
    suspend fun load(domain: String): ServerCapabilities = withContext(dispatcher) { capabilities(domain) }
}
