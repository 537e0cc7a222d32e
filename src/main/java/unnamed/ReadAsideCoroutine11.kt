/*
 * Turns a Misskey response into a parsed value. A failed HTTP status throws an ApiException built
 * from the response. An empty body is reported and yields null. Any other body is deserialized
 * with the client's Gson.
 */
package unnamed

import com.google.gson.JsonElement

class ReadAsideCoroutine11(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String,
) {
    suspend fun invokeSuspend(): Any? {
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
        val body = response.body as JsonElement?
        if (body != null) {
            return client.gson.fromJson(body, JsonFormatBuilder().type)
        }
        ErrorReporter.report(endpoint + " answered nothing")
        return null
    }
}
