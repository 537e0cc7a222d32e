/*
 * Posts the parameters to a Misskey endpoint, then reads the response through
 * MisskeyReadAsideCall2 on the client's dispatcher and returns its result.
 */
package unnamed

import kotlinx.coroutines.withContext

class MisskeyPostCoroutine(
    private val apiClient: MisskeyAdminCalls,
    private val endpoint: String,
    private val params: Array<Pair<Any?, Any?>>,
) {
    suspend fun invokeSuspend(): Any? {
        val client = apiClient.getClient()
        val copied = params.copyOf()
        val body = client.buildBody(*copied.copyOf())
        // The request completes before the context switch; only reading the response runs on the
        // client's dispatcher.
        val response = client.request(endpoint, body, false) as Response2
        val context = MisskeyClient.dispatcher(client)
        return withContext(context) {
            MisskeyReadAsideCall2(client, response, endpoint).invoke()
        }
    }
}
