/*
 * Identical to MisskeyAdminPostLambda except the final read uses MisskeyReadAsideThird; params go
 * to endpoint through apiClient's client and the read runs on that client's dispatcher.
 */
package unnamed

import kotlinx.coroutines.withContext

class MisskeyAdminPostRetryLambda(
    private val apiClient: MisskeyAdminCalls,
    private val endpoint: String,
    private val params: Array<out Pair<Any?, Any?>>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = run {
        val client = apiClient.client()
        val body = client.buildBody(*params)
        val latch = client.request(endpoint, body, false)
        withContext(MisskeyClient.dispatcher(client)) {
            MisskeyReadAsideThird(client, latch, endpoint).invoke()
        }
    }
}
