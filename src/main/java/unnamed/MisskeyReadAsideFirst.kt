/*
 * Turns one API response into a parsed value: a failed HTTP status throws an ApiException, an
 * empty body is reported and gives null, and otherwise Gson parses it as ReadAsideFirstType's
 * type.
 */
package unnamed

import com.google.gson.JsonElement

class MisskeyReadAsideFirst(
    private val client: MisskeyClient,
    private val response: ApiResponse<JsonElement?>,
    private val endpoint: String) {

    suspend operator fun invoke(): Any? {
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
        val payload = response.body as JsonElement?
        return if (payload != null) {
            client.gson.fromJson(payload, ReadAsideFirstType().type)
        } else {
            ErrorReporter.report("${endpoint} answered nothing")
            null
        }
    }
}
