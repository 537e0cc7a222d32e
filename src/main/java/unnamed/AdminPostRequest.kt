/*
 * Posts params to endpoint through the mapper's client, then decodes the reply with readResponse
 * on the client's dispatcher and returns whatever it yields.
 */
package unnamed

import java.util.Arrays
import kotlinx.coroutines.withContext

class AdminPostRequest(
    internal val mapper: MisskeyAdminCalls,
    internal val endpoint: String,
    internal val params: Array<out Pair<*, *>>,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val misskeyApiClient = mapper.client()

        // A copy of params is spread here, leaving the held array as the only original.
        val asideBody = misskeyApiClient.buildBody(*Arrays.copyOf(params, params.size))
        val reply = misskeyApiClient.post(endpoint, asideBody, false)
        val scope = MisskeyClient.dispatcher(misskeyApiClient)

        // The reply is decoded on the client's own context.
        return withContext(scope) { misskeyApiClient.readResponse(reply, endpoint) }
    }
}
