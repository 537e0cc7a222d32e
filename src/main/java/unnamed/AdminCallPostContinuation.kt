/*
 * Posts the given pairs as a JSON body to the endpoint, then parses the response on the client's
 * dispatcher and returns the result.
 */
package unnamed

import kotlinx.coroutines.withContext

internal suspend fun MisskeyAdminCalls.callPost(endpoint: String, params: Array<Pair<Any?, Any?>>): Any? {
    val client: MisskeyClient = getClient()
    val body = client.jsonBody(*params)
    val response = client.postJson(endpoint, body, false)
    return withContext(client.dispatcher) {
        client.parseResponse(response, endpoint)
    }
}
