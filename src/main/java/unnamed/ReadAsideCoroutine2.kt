/*
 * Turns a raw API response into a typed value. A failed HTTP status throws an exception built for
 * the endpoint. A present JSON body is parsed with the client's Gson into the type DoConverter
 * reports. A missing body is reported and gives null.
 */
package unnamed

import com.google.gson.JsonElement
import kotlinx.coroutines.CoroutineScope

class ReadAsideCoroutine2(
    private val client: MisskeyClient,
    private val response: ApiResponse2,
    private val endpoint: String,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Unsuccessful HTTP responses become an API failure for this endpoint
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }

        val root = response.body as JsonElement?

        if (null != root) return client.gson.fromJson(root, DoConverter().type)

        // A missing body does not fail the call: it is only reported, and callers receive null.
        ErrorReporter.report("$endpoint answered nothing")
        return null
    }
}
