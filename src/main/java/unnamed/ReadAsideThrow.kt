/*
 * Decodes a successful response body into T with Gson; a failed response throws ApiException and
 * an absent body throws IllegalArgumentException.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.google.gson.JsonElement

internal suspend inline fun <reified T> readAsideThrow(
    client: MisskeyClient,
    response: Response2,
    operation: String,
): T {
    if (!response.raw.isSuccessful) {
        throw ApiException.Factory.fromResponse(response, operation, client.gson)
    }
    // The nullable cast lets the elvis turn a missing body into the exception.
    val body = response.body as JsonElement? ?: throw IllegalArgumentException("$operation answered nothing")
    return client.gson.fromJson(body, object : TypeToken<T>() {}.type)
}
