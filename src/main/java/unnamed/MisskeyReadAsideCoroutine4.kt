package unnamed

import com.google.gson.JsonElement

/**
 * Checks the response of [endpoint] and parses its body.
 */
internal suspend fun MisskeyClient.readAsideResult(
    response: Response2<JsonElement?>,
    endpoint: String,
): Any? {
    // A failed response raises the API error before the body is read.
    if (!response.raw.isSuccessful) {
        throw ApiErrorFactory.createError(this, ApiHttpException.Companion, response, endpoint)
    }
    // A successful but empty body throws IllegalStateException naming the endpoint.
    val payload = response.body ?: error("$endpoint answered nothing")
    return jsonMapper.fromJson(payload, ReadAsideTypeToken().type)
}
