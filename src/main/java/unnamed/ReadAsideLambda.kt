/*
 * Converts a finished response into a parsed JsonElement. A failed HTTP status throws an
 * ApiException built from the response. An empty body is reported and yields null, and any other
 * body is re-read through Gson with the type from ReadAsideParser.
 */
package unnamed

import com.google.gson.JsonElement
import kotlinx.coroutines.CoroutineScope

class ReadAsideLambda(
    private val api: MisskeyClient,
    private val response: Response2,
    private val endpoint: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, api.gson)
        }
        val element = response.body as JsonElement?
        if (element == null) {
            ErrorReporter.report(
                "$endpoint answered nothing"
            )
            return null
        }
        val needsCredit = api.gson.fromJson<JsonElement>(element, ReadAsideParser().type)
        return needsCredit
    }
}
