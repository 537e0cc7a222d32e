/*
 * Decodes a successful response body with the client's Gson. An empty success body is reported and
 * gives null, and an unsuccessful response throws an ApiException built from it.
 */
package unnamed

import com.google.gson.JsonElement

internal fun readAside(
    client: MisskeyClient,
    response: Response2,
    endpoint: String
): Any? =
    if (response.raw.isSuccessful) {
        val body = response.body as JsonElement?
        if (body != null) {
            client.gson.decode<Any?>(body, ReadAsideTypeToken().type)
        } else {
            ErrorReporter.report(StringFormatter.concat(endpoint, " answered nothing"))
            null
        }
    } else {
        throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
    }
