/*
 * Builds a request body from the given pairs, sends it to the endpoint, then parses the response
 * into T on the client's dispatcher.
 */
package unnamed

import kotlinx.coroutines.withContext

internal suspend inline fun <reified T> MisskeyAdminCalls.postAdmin(
    endpoint: String,
    params: Array<Pair<Any?, Any?>>,
): T? {
    val client = getClient()
    val bodyText = client.buildBody(*params)
    val response = client.request(endpoint, bodyText, false)

    return withContext(client.dispatcher) {
        client.readAside<T>(response, endpoint)
    }
}
