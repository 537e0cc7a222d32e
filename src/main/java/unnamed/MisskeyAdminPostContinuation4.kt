/*
 * Sends one admin request: it builds a body from the key/value pairs, posts it to endpoint, and
 * parses the response on the client's dispatcher.
 */
package unnamed

import java.util.Arrays
import kotlinx.coroutines.withContext

internal class MisskeyAdminPostContinuation4(
    private val client: MisskeyAdminCalls,
    private val endpoint: String,
    private val params: Array<Pair<Any?, Any?>>
) {
    suspend fun invoke(): Any? {
        val misskeyClient = client.getClient()
        // buildBody gets a copy of params, so the stored array is never handed to it.
        val copied = Arrays.copyOf(params, params.size)
        val pp = misskeyClient.buildBody(*copied)
        val response: ApiResponse2 = misskeyClient.request(endpoint, pp, false)
        val kk = MisskeyClient.dispatcher(misskeyClient)
        return withContext(kk) { misskeyClient.readResponse(response, endpoint) }
    }
}
