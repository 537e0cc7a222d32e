/*
 * Sends an admin POST to an endpoint with the given parameters and returns the parsed result.
 */
package unnamed

import kotlinx.coroutines.withContext

class MisskeyAdminPostCoroutine4(
    private val adminClient: ApiErrorMapper,
    private val endpoint: String,
    private val params: Array<Pair<String, Any?>>,
) {
    suspend fun post(): Any? {
        return adminClient.getClient()
            .run {
                val postBody = buildBody(*params.copyOf())

                val postResult = request(endpoint, postBody, false)

                // Parsing runs in the context returned by scope(), after the request has
                // completed.
                val parseResult = withContext(scope()) { parse(postResult, endpoint) }
                parseResult
            }
    }
}
