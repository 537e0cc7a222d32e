/*
 * Checks a finished API response: a failed status throws an exception built from it, a body is
 * parsed with the client's Gson into a JsonObject, and no body is reported and yields null.
 */
package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal class ReadAsideContinuation2(
    private val client: MisskeyClient,
    private val response: ApiResponse2,
    private val endpoint: String
) {
    operator fun invoke(): Any? {
        if (!response.raw.isSuccessful) throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        val body = response.body as JsonElement?
        if (body != null) return client.gson.fromJson<JsonObject>(body, ResponseTypeToken().type)
        ErrorReporter.report("$endpoint answered nothing")
        return null
    }
}
