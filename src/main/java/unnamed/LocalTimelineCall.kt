package unnamed

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

/** Reads the notes of the local timeline from MisskeyClient's response: a failed status throws, an empty body is reported. */
internal class LocalTimelineCall(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String,
) {
    suspend fun invoke(): List<MisskeyNote>? {
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
        val body = response.body as JsonElement?
        if (body == null) {
            ErrorReporter.report("$endpoint answered nothing")
            return null
        }
        return client.gson.fromJson<List<MisskeyNote>>(body, object : TypeToken<List<MisskeyNote>>() {}.type)
    }
}
