package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/** Reads the mutings from MisskeyClient's response: a failed status throws, an empty body is reported. */
internal class MuteListCall(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String,
) {
    suspend fun invoke(): List<JsonObject>? {
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
        val body = response.body as JsonElement?
        if (body == null) {
            ErrorReporter.report("$endpoint answered nothing")
            return null
        }
        return client.gson.fromJson<List<JsonObject>>(body, object : TypeToken<List<JsonObject>>() {}.type)
    }
}
