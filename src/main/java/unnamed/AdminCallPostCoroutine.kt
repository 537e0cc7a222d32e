/*
 * Sends one admin API request built from the stored key-value pairs without streaming, then parses
 * the response on the client's dispatcher and returns the parsed result.
 */
package unnamed

import kotlinx.coroutines.withContext

class AdminCallPostCoroutine(
    private val apiClient: MisskeyAdminCalls, private val endpoint: String, private val params: Array<Pair<Any?, Any?>>
) {
    suspend fun run(): Any? {
        val client = apiClient.client
        val paramsList = client.buildBody(*params.copyOf())
        val response = client.request(endpoint, paramsList, streaming = false)

        // the response body is read off the caller's thread
        return withContext(client.dispatcher) {
            client.readAside(response, endpoint)
        }
    }
}
