/*
 * Posts a body to a named endpoint on the client's domain without caching and returns the raw
 * response.
 */
package unnamed

import com.google.gson.JsonElement
import okhttp3.RequestBody
import retrofit2.Response

suspend fun MisskeyClient.sendCall(
    endpoint: String,
    body: RequestBody,
): Response<JsonElement> {
    return api.requestEndpointUncached(domain, endpoint, body)
}
