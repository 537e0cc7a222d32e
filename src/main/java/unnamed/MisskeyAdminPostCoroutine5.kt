/*
 * Builds a request body from the parameter pairs, sends it to the endpoint through the API's
 * client, then reads the response in the client's dispatcher context and returns what readResponse
 * gives.
 */
package unnamed

class MisskeyAdminPostCoroutine5(private val api: MisskeyAdminCalls, private val endpoint: String, private val params: Array<Pair<Any?, Any?>>) {
    suspend fun invoke(): Any? {
        val client = api.getClient()
        val body = client.buildBody(*params)
        // The cast throws ClassCastException if request returns anything other than an
        // ApiResponse2.
        val response = client.request(endpoint, body, false) as ApiResponse2
        val context = MisskeyClient.dispatcher(client)
        // The response is read in the client's own context
        return kotlinx.coroutines.withContext(context) { client.readResponse(response, endpoint) }
    }
}
