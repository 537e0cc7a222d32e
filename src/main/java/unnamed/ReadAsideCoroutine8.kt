/*
 * Turns an HTTP response into a JSON tree. A successful body is re-read through the client's Gson,
 * an empty success is reported and yields null, and a failure throws an ApiException.
 */
package unnamed

import com.google.gson.JsonElement

internal class ReadAsideCoroutine8(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String
) {
    suspend fun run(): Any? {
        if (response.raw.isSuccessful) {
            val body = response.body as JsonElement?
            if (body != null) {
                val requestFactory = client.gson
                return requestFactory.fromJson(body, JsonElement::class.java)
            }
            ErrorReporter.report("$endpoint answered nothing")
            return null
        } else {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
    }
}
