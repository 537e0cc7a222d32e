/*
 * Sends params as a request body to the endpoint through the calls' client, then reads the
 * response on that client's dispatcher with readAsideHandlerOne.
 */
package unnamed

import kotlinx.coroutines.withContext

suspend fun MisskeyAdminPostContinuation2(
    calls: MisskeyAdminCalls,
    endpoint: String,
    params: Array<out Pair<Any?, Any?>>,
): Any? {
    val api = calls.client()
    val response = api.request(endpoint, api.buildBody(*params.clone()), false)
    return withContext(MisskeyClient.dispatcher(api)) {
        readAsideHandlerOne(api, response, endpoint)
    }
}
