/*
 * Posts params as a JSON object to an endpoint, then reads the response on the client's own
 * coroutine context.
 */
package unnamed

import kotlinx.coroutines.withContext

suspend fun MisskeyAdminCalls.post(endpoint: String, params: Array<Pair<String, Any?>>): Any? {
    val body = client.toJsonObject(*params)
    val response = client.postRequest(
        endpoint,
        body,
        false
    )
    return withContext(client.contextOf()) {
        client.readResponse(response, endpoint)
    }
}
