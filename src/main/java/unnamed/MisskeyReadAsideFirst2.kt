package unnamed

import com.google.gson.JsonElement

/**
 * A failed HTTP status throws; a successful response with no body is reported and yields null.
 */
suspend fun MisskeyClient.readAsideFirst(
    response: Response2<JsonElement>,
    endpoint: String,
): Any? {
    if (!response.raw.isSuccessful) {
        throw ApiException.create(this, MisskeyError.Companion, response, endpoint)
    }
    val body = response.body
    return if (body != null) {
        client.convert(body, JsonValueMapper().map())
    } else {
        ErrorReporter.report("$endpoint answered nothing")
        null
    }
}
