/*
 * Sends one request to endpoint with a body built from params, using the client from calls, and
 * returns the read response.
 */
package unnamed

import kotlinx.coroutines.withContext

class MisskeyPostCoroutine2(private val calls: MisskeyAdminCalls, private val endpoint: String, private val params: Array<Pair<Any?, Any?>>) {
    suspend operator fun invoke(): Any? {
        val parser = calls.getClient()
        val requestBody = parser.buildBody(*params.clone())
        val response = parser.request(endpoint, requestBody, false)

        // Only reading the response switches to converting; building and sending run in the
        // caller's context.
        return withContext(parser.converting) { parser.readResponse(response, endpoint) }
    }
}
