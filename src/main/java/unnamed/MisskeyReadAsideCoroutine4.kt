/*
 * Throws an ApiException for an unsuccessful response and otherwise deserializes the JSON body
 * using ReadAsideTypeToken's type.
 */
package unnamed

import com.google.gson.JsonElement

/**
 * Checks the response of [endpoint] and parses its body.
 */
internal suspend fun MisskeyClient.readAsideResult(
    response: Response2,
    endpoint: String,
): Any? {
    if (!response.raw.isSuccessful) {
        throw ApiException.Factory.fromResponse(response, endpoint, this.gson)
    }
    // A null body raises IllegalStateException that names the endpoint.
    val payload = response.body as JsonElement? ?: error("$endpoint answered nothing")
    return gson.fromJson(payload, ReadAsideTypeToken().type)
}
