/*
 * Parses a successful body into a JsonElement through gson. An empty successful body is reported
 * and yields null; any other status throws.
 */
package unnamed

import com.google.gson.JsonElement

suspend fun MisskeyClient.readAside(response: Response2, endpoint: String): Any? {
    when {
        response.raw.isSuccessful -> {
            (response.body() as JsonElement?)?.let {
                return gson.fromJson(it, JsonElement::class.java)
            }
            ErrorReporter.report("$endpoint answered nothing")
        }
        else -> throw ApiException.Factory.fromResponse(response, endpoint, gson)
    }
    return null
}
