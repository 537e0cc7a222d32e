/*
 * Checks an API response and decodes its JSON body into a list of FollowRequest with the client's
 * Gson, as a suspend function object whose scope argument is unused; a failed status throws an
 * ApiException built from the response.
 */
package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope

/**
 * Разбирает тело ответа [endpoint]; без тела сообщает об ошибке.
 */
class MisskeyReadAsideFallback(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (!(response.raw.isSuccessful)) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }

        val body = response.body as JsonElement?
        if (body != null) {
            // The anonymous TypeToken keeps the element type, so Gson builds FollowRequest items
            // instead of generic maps.
            return client.gson.fromJson<List<FollowRequest>>(
                body,
                object : TypeToken<List<FollowRequest>>() {}.type,
            )
        }

        ErrorReporter.report("$endpoint answered nothing")
        return null
    }
}
