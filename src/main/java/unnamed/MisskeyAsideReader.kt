package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import retrofit2.Response

/**
 * Turns the response of a secondary Misskey endpoint into its parsed body.
 *
 * An unsuccessful response is thrown as an API error; an empty body is
 * reported and yields null.
 */
class MisskeyAsideReader(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String,
) {

    suspend fun readAside(): List<JsonObject>? {
        // Checked first, so a failed response is thrown instead of its body being parsed.
        if (!response.raw().isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
        val body = response.body() as JsonElement?
        if (body != null) {
            return client.gson.fromJson(body, object : TypeToken<List<JsonObject>>() {}.type)
        }
        // A successful response without a body is reported, not thrown.
        ErrorReporter.report("$endpoint answered nothing")
        return null
    }
}
