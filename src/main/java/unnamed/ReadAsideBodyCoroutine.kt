/*
 * Decodes one response that has already been received, using the client's Gson, and runs as a
 * coroutine block whose scope argument goes unread.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import com.google.gson.JsonElement

// Fails on an unsuccessful response, otherwise decodes its body.
internal class ReadAsideBodyCoroutine(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
        // A null body is reported with the endpoint name and returns null instead of throwing, so
        // callers must handle a null result.
        val body: JsonElement = response.body as JsonElement? ?: run {
            ErrorReporter.report("$endpoint answered nothing")
            return null
        }
        return client.gson.fromJson(
            body,
            ReadAsideResultType().type,
        )
    }
}
