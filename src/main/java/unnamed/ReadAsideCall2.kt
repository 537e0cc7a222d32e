/*
 * Turns a Misskey call result into T, or throws for an unsuccessful response.
 */
package unnamed

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

suspend inline fun <reified T> MisskeyClient.readAside(
    callResult: Response2,
    endpoint: String,
): T? {
    // A failed HTTP status becomes an ApiException built from the response and endpoint.
    if (!callResult.raw.isSuccessful) {
        throw ApiException.Factory.fromResponse(callResult, endpoint, this.gson)
    }
    // The reified T keeps its generic arguments in the TypeToken given to Gson.
    return (callResult.body as JsonElement?)?.let { gson.fromJson(it, object : TypeToken<T>() {}.type) }
        ?: run {
            // An empty body is reported and yields null instead of throwing.
            ErrorReporter.report("$endpoint answered nothing")
            null
        }
}
