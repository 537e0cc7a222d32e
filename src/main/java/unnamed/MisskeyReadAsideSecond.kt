/*
 * Parses one Response2 for an endpoint: an unsuccessful HTTP status throws an ApiException, a null
 * body is reported and yields null, and otherwise Gson reads ReadAsideSecondType's type.
 */
package unnamed

import com.google.gson.JsonElement

class MisskeyReadAsideSecond(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String) {

    suspend operator fun invoke(): Any? {
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
        val payload = response.body as JsonElement?
        return if (payload != null) {
            client.gson.fromJson(payload, ReadAsideSecondType().type)
        } else {
            ErrorReporter.report("${endpoint} answered nothing")
            null
        }
    }
}
