/*
 * Turns a Misskey response into a Gson JsonObject. A failed HTTP status throws an ApiException
 * built from the response, and a missing body is reported and yields null.
 */
package unnamed

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonElement

suspend fun MisskeyClient.readAsideFirst(
    response: Response2,
    endpoint: String,
): Any? {
    if (!response.raw.isSuccessful) {
        throw ApiException.Factory.fromResponse(response, endpoint, this.gson)
    }
    val body = response.body as JsonElement?
    return if (body != null) {
        gson.fromJson<JsonObject>(body, object : TypeToken<JsonObject>() {}.type)
    } else {
        ErrorReporter.report("$endpoint answered nothing")
        null
    }
}
