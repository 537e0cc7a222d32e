/*
 * Validates any ApiResponse for an endpoint: an unsuccessful status throws an ApiException, a
 * present JSON body is decoded by the client's Gson into the type ResponseParser supplies, and a
 * missing body is reported and yields null.
 */
package unnamed

import com.google.gson.JsonElement
import kotlinx.coroutines.CoroutineScope

/**
 * Разбирает тело ответа [endpoint]; без тела сообщает об ошибке.
 */
class MisskeyReadAsideResponse(
    private val client: MisskeyClient,
    private val response: ApiResponse<*>,
    private val endpoint: String,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {

        if (!(response.raw.isSuccessful)) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }

        val body = response.body as JsonElement?
        if (body != null) {
            return client.gson.fromJson(
                body,
                ResponseParser().type,
            )
        }

        ErrorReporter.report("$endpoint answered nothing")
        return null
    }
}
