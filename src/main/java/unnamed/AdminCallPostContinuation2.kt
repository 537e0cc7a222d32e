/*
 * Sends the stored parameters as a JSON body to the stored endpoint, then reads the response on
 * the client's dispatcher and returns the result.
 */
package unnamed

import kotlinx.coroutines.withContext

class AdminCallPostContinuation2(
    val dashboardsCalls: MisskeyAdminCalls,
    private val `$endpoint`: String,
    private val `$params`: Array<out Pair<Any?, Any?>>
    ) {
    suspend operator fun invoke(): Any? {
        val client = dashboardsCalls.getClient()
        val param = `$params`
        // The spread operator passes each stored pair as its own vararg argument to jsonBody.
        val body = client.jsonBody(*(param))

        val response = client.request(`$endpoint`, body, false)

        val data = client.dispatcher
        // Handle the response on the client's context
        return withContext(data) { client.readResponse(response, `$endpoint`) }
    }
}
