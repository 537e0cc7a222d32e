/*
 * Builds a body from the params pairs and posts it to endpoint with the flag false.
 */
package unnamed

import kotlinx.coroutines.withContext

/**
 * Posts an admin call and reads its response
 */
class MisskeyAdminPostAction(
    private val client: MisskeyAdminCalls,
    val endpoint: String,
    val params: Array<Pair<Any?, Any?>>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val misskey = client.misskeyClient()
        val requestContent = misskey.buildBody(*params)
        val response: Response2 = misskey.request(endpoint, requestContent, false)
        // The response is read on the client's dispatcher, not the caller's context.
        return withContext(misskey.dispatcher) { misskey.readResponse(response, endpoint) }
    }
}
