/*
 * Builds a body from params, performs a single POST to endpoint and returns the reply decoded on
 * the client's dispatcher. Each invoke sends exactly one request.
 */
package unnamed

import java.util.Arrays
import kotlinx.coroutines.withContext

class AdminPostRetry(
    internal val mapper: MisskeyAdminCalls,
    internal val endpoint: String,
    internal val params: Array<Pair<*, *>>,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val misskeyApiClient = mapper.client()

        // The spread takes a copy of params made by Arrays.copyOf.
        val asideBody = misskeyApiClient.buildBody(*Arrays.copyOf(params, params.size))
        val reply = misskeyApiClient.post(endpoint, asideBody, false)
        val scope = MisskeyClient.dispatcher(misskeyApiClient)

        // The reply is decoded on the client's own context.
        return withContext(scope) { misskeyApiClient.readResponse(reply, endpoint) }
    }
}
