/*
 * Decodes a successful response body into T with Gson, throws ApiException for a failed response,
 * and logs then returns null when the body is absent.
 */
package unnamed

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

internal inline fun <reified T> readAsideFetch(
    client: MisskeyClient,
    response: Response2,
    operation: String,
): T? {
    if (!response.raw.isSuccessful) {
        throw ApiException.Factory.fromResponse(response, operation, client.gson)
    }
    val body = response.body as JsonElement?
    if (body != null) {
        // The anonymous TypeToken keeps T's generic arguments for Gson.
        return client.gson.fromJson(body, object : TypeToken<T>() {}.type)
    }
    android.util.Log.w("MisskeyClient", "$operation answered nothing")
    return null
}
