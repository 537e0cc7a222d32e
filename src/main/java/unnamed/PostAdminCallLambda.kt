/*
 * Builds a body from params, posts it to endpoint, then reads the raw response inside the client's
 * decodeContext.
 */
package unnamed

import kotlinx.coroutines.withContext

internal suspend fun MisskeyAdminCalls.post(endpoint: String, params: Array<out Pair<Any?, Any?>>): Any? {
    val client = api()
    val body = client.buildBody(*params)
    val raw = client.post(endpoint, body, false)
    return withContext(client.decodeContext()) {
        client.readResponse(raw, endpoint)
    }
}
