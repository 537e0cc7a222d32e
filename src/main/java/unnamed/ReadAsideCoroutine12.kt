/*
 * Turns a received response into a parsed result. An unsuccessful status throws an ApiException
 * built from the response, and a null body is reported through ErrorReporter and yields null.
 * Otherwise client's gson converts the body to ResponseTypeToken's type.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import com.google.gson.JsonElement

class ReadAsideCoroutine12(
    private val client: MisskeyClient,
    private val response: ApiResponse2,
    private val endpoint: String,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (response.raw.isSuccessful) {
            true -> {}
            else -> throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
        val it = response.body as JsonElement?
        return when (it) {
            null -> run {
                ErrorReporter.reportFailure("$endpoint answered nothing")
                null
            }
            else -> run {
                client.gson.fromJson(it, ResponseTypeToken().type)
            }
        }
    }
}
