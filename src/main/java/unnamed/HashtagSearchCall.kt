package unnamed

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

/** Reads the hashtags found from MisskeyClient's response: a failed status throws, an empty body is reported. */
internal class HashtagSearchCall(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String,
) {
    suspend fun invoke(): List<String>? {
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
        val body = response.body as JsonElement?
        if (body == null) {
            ErrorReporter.report("$endpoint answered nothing")
            return null
        }
        return client.gson.fromJson<List<String>>(body, object : TypeToken<List<String>>() {}.type)
    }
}
