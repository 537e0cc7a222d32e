/*
 * Decodes a response into the list type from ListTypeToken4 using the client's Gson, and throws an
 * ApiException when the HTTP status is unsuccessful.
 */
package unnamed

import com.google.gson.JsonElement

class MisskeyReadAsideBodyParser(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String,
) {
    operator fun invoke(): Any? {
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        } else {
            val raw = response.body as JsonElement?
            if (raw != null) {
                // A non-null JSON body is decoded straight into the list type.
                return client.gson.fromJson(raw, ListTypeToken4().type)
            } else {
                // A successful but empty body is reported and yields null rather than an
                // exception.
                ErrorReporter.report(StringFormatter.concat(endpoint, " answered nothing"))
                return null
            }
        }
    }
}
