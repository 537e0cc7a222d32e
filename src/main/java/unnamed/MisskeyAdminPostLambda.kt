/*
 * Posts params to endpoint through apiClient's client, then returns what MisskeyReadAsideSecond
 * yields for that request.
 */
package unnamed

import kotlinx.coroutines.withContext

class MisskeyAdminPostLambda(
    private val apiClient: MisskeyAdminCalls,
    private val endpoint: String,
    private val params: Array<out Pair<Any?, Any?>>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = run {
        val client = apiClient.client()
        val body = client.buildBody(*params)
        val latch = client.request(endpoint, body, false)
        // Building the body and sending the request run in the caller's context; only the read
        // moves to the client's dispatcher.
        withContext(MisskeyClient.dispatcher(client)) {
            MisskeyReadAsideSecond(client, latch, endpoint).invoke()
        }
    }
}
