/*
 * Parses a successful response into a ReactionEntry list, throwing on failure and yielding null
 * without a body.
 */
package unnamed

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonElement

internal object ReadAsideSuspendLambdaC {
    suspend fun readAside(client: MisskeyClient, response: Response2, endpoint: String): Any? {
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }

        val body = response.body as JsonElement?
        if (body != null) {
            // The anonymous TypeToken keeps the element type, so Gson builds ReactionEntry objects
            // rather than untyped maps.
            return client.gson.fromJson<List<ReactionEntry>>(body, object : TypeToken<List<ReactionEntry>>() {}.type)
        }

        ErrorReporter.report("$endpoint answered nothing")
        return null
    }
}
